/*
 * Stores a flat table of int values in public static fields of an abstract class that has no
 * methods and no logic beyond the field initializers. The fields are not final. Each read
 * therefore goes through the field at run time, any code with access can reassign a value, and
 * none of them is a constant expression that a switch case label or an annotation element could
 * use. The initializers run once, in declaration order, when ResourceIds2 is first initialized.
 * The first 538 fields use letter-and-digit names in an uppercase run and a Lower run, and the
 * rest use descriptive names whose values start at 2131363040, with a few falling back into lower
 * ranges.
 */
package app.resources;

/**
 * Declared abstract with no abstract members and no explicit constructor, so new ResourceIds2()
 * does not compile, but the implicit public constructor still allows a subclass. Static fields are
 * not copied into a subclass: a read through a subclass name resolves to the same single field
 * here. The fields are plain, non-volatile statics. Every thread sees the initializer values once
 * class initialization has finished, but a later write by one thread is only guaranteed to be
 * visible to another through some synchronization.
 */
public abstract class ResourceIds2 {

    /**
     * The uppercase run, through resourceIdZ8, gives each letter A to Z ten fields: the bare
     * letter, then digits 0 to 8. Within one letter the value rises with the digit, for example A
     * 2131361924, A0 2131362014, A1 2131362113, up to A8 2131362960. The bare-letter values span
     * 2131361924 to 2131361956.
     */
    public static int resourceIdA = 2131361924;
    /**
     * The digit-0 fields A0 to Z0 span 2131362014 to 2131362070. Sorted by value, this block comes
     * right after LowerZ0 (2131362007) and right before LowerA1 (2131362071). Lowercase and
     * uppercase blocks therefore alternate digit by digit when the whole table is ordered
     * numerically.
     */
    public static int resourceIdA0 = 2131362014;
    /**
     * The step between letters within a digit varies: B1 is 2131362115, two above A1, while C1 is
     * 2131362119, four above B1. Adding a fixed offset to one field's value does not produce its
     * neighbour's value.
     */
    public static int resourceIdA1 = 2131362113;
    /**
     * A2 (2131362295) is 7 above LowerZ2 (2131362288), and Z2 (2131362352) is one below LowerA3
     * (2131362353). The digit-2 uppercase block fits between those two Lower blocks.
     */
    public static int resourceIdA2 = 2131362295;
    public static int resourceIdA3 = 2131362406;
    public static int resourceIdA4 = 2131362553;
    public static int resourceIdA5 = 2131362655;
    public static int resourceIdA6 = 2131362717;
    public static int resourceIdA7 = 2131362815;
    /**
     * The digit-8 block A8 to Z8 spans 2131362960 to 2131363009. A8 sits 3 above LowerZ8
     * (2131362957), which ends the Lower digit-8 block.
     */
    public static int resourceIdA8 = 2131362960;
    /**
     * A through J hold consecutive values, 2131361924 to 2131361933, each one above the previous
     * line's bare letter.
     */
    public static int resourceIdB = 2131361925;
    public static int resourceIdB0 = 2131362015;
    public static int resourceIdB1 = 2131362115;
    public static int resourceIdB2 = 2131362296;
    public static int resourceIdB3 = 2131362415;
    public static int resourceIdB4 = 2131362554;
    public static int resourceIdB5 = 2131362659;
    public static int resourceIdB6 = 2131362718;
    public static int resourceIdB7 = 2131362816;
    public static int resourceIdB8 = 2131362961;
    public static int resourceIdC = 2131361926;
    public static int resourceIdC0 = 2131362016;
    public static int resourceIdC1 = 2131362119;
    public static int resourceIdC2 = 2131362303;
    public static int resourceIdC3 = 2131362417;
    public static int resourceIdC4 = 2131362555;
    public static int resourceIdC5 = 2131362660;
    public static int resourceIdC6 = 2131362719;
    public static int resourceIdC7 = 2131362818;
    public static int resourceIdC8 = 2131362962;
    public static int resourceIdD = 2131361927;
    public static int resourceIdD0 = 2131362017;
    public static int resourceIdD1 = 2131362120;
    public static int resourceIdD2 = 2131362304;
    public static int resourceIdD3 = 2131362421;
    public static int resourceIdD4 = 2131362558;
    public static int resourceIdD5 = 2131362661;
    public static int resourceIdD6 = 2131362721;
    public static int resourceIdD7 = 2131362826;
    public static int resourceIdD8 = 2131362964;
    public static int resourceIdE = 2131361928;
    public static int resourceIdE0 = 2131362027;
    public static int resourceIdE1 = 2131362123;
    public static int resourceIdE2 = 2131362310;
    public static int resourceIdE3 = 2131362422;
    public static int resourceIdE4 = 2131362560;
    public static int resourceIdE5 = 2131362662;
    public static int resourceIdE6 = 2131362723;
    public static int resourceIdE7 = 2131362827;
    public static int resourceIdE8 = 2131362965;
    public static int resourceIdF = 2131361929;
    public static int resourceIdF0 = 2131362028;
    public static int resourceIdF1 = 2131362124;
    public static int resourceIdF2 = 2131362311;
    public static int resourceIdF3 = 2131362423;
    public static int resourceIdF4 = 2131362561;
    public static int resourceIdF5 = 2131362663;
    public static int resourceIdF6 = 2131362724;
    public static int resourceIdF7 = 2131362828;
    /**
     * F8 is 4 above E8 (2131362965), while E8 is only one above D8 (2131362964). The digit-8
     * values are not evenly spaced.
     */
    public static int resourceIdF8 = 2131362969;
    public static int resourceIdG = 2131361930;
    public static int resourceIdG0 = 2131362029;
    public static int resourceIdG1 = 2131362125;
    public static int resourceIdG2 = 2131362313;
    public static int resourceIdG3 = 2131362424;
    public static int resourceIdG4 = 2131362569;
    public static int resourceIdG5 = 2131362664;
    public static int resourceIdG6 = 2131362726;
    public static int resourceIdG7 = 2131362829;
    public static int resourceIdG8 = 2131362971;
    public static int resourceIdH = 2131361931;
    public static int resourceIdH0 = 2131362031;
    public static int resourceIdH1 = 2131362126;
    public static int resourceIdH2 = 2131362314;
    public static int resourceIdH3 = 2131362425;
    public static int resourceIdH4 = 2131362570;
    public static int resourceIdH5 = 2131362665;
    public static int resourceIdH6 = 2131362727;
    public static int resourceIdH7 = 2131362831;
    /**
     * H8 (2131362981) is 10 above G8 (2131362971), one of the larger steps inside the uppercase
     * digit-8 block.
     */
    public static int resourceIdH8 = 2131362981;
    public static int resourceIdI = 2131361932;
    public static int resourceIdI0 = 2131362035;
    public static int resourceIdI1 = 2131362128;
    public static int resourceIdI2 = 2131362315;
    public static int resourceIdI3 = 2131362426;
    public static int resourceIdI4 = 2131362571;
    public static int resourceIdI5 = 2131362666;
    public static int resourceIdI6 = 2131362728;
    public static int resourceIdI7 = 2131362835;
    public static int resourceIdI8 = 2131362984;
    public static int resourceIdJ = 2131361933;
    public static int resourceIdJ0 = 2131362036;
    public static int resourceIdJ1 = 2131362129;
    public static int resourceIdJ2 = 2131362318;
    public static int resourceIdJ3 = 2131362427;
    public static int resourceIdJ4 = 2131362577;
    public static int resourceIdJ5 = 2131362668;
    public static int resourceIdJ6 = 2131362729;
    public static int resourceIdJ7 = 2131362849;
    public static int resourceIdJ8 = 2131362985;
    /**
     * K is two above J (2131361933). No field in this class holds 2131361934, so the bare-letter
     * values are contiguous only from A to J.
     */
    public static int resourceIdK = 2131361935;
    public static int resourceIdK0 = 2131362040;
    public static int resourceIdK1 = 2131362130;
    public static int resourceIdK2 = 2131362319;
    public static int resourceIdK3 = 2131362428;
    public static int resourceIdK4 = 2131362579;
    public static int resourceIdK5 = 2131362669;
    public static int resourceIdK6 = 2131362730;
    public static int resourceIdK7 = 2131362851;
    public static int resourceIdK8 = 2131362986;
    public static int resourceIdL = 2131361936;
    public static int resourceIdL0 = 2131362046;
    public static int resourceIdL1 = 2131362131;
    public static int resourceIdL2 = 2131362320;
    public static int resourceIdL3 = 2131362429;
    public static int resourceIdL4 = 2131362580;
    public static int resourceIdL5 = 2131362670;
    public static int resourceIdL6 = 2131362731;
    public static int resourceIdL7 = 2131362854;
    public static int resourceIdL8 = 2131362988;
    public static int resourceIdM = 2131361937;
    public static int resourceIdM0 = 2131362047;
    public static int resourceIdM1 = 2131362132;
    public static int resourceIdM2 = 2131362321;
    public static int resourceIdM3 = 2131362430;
    public static int resourceIdM4 = 2131362582;
    public static int resourceIdM5 = 2131362671;
    public static int resourceIdM6 = 2131362732;
    public static int resourceIdM7 = 2131362857;
    public static int resourceIdM8 = 2131362989;
    public static int resourceIdN = 2131361938;
    public static int resourceIdN0 = 2131362048;
    public static int resourceIdN1 = 2131362133;
    public static int resourceIdN2 = 2131362322;
    public static int resourceIdN3 = 2131362431;
    public static int resourceIdN4 = 2131362583;
    public static int resourceIdN5 = 2131362672;
    public static int resourceIdN6 = 2131362733;
    public static int resourceIdN7 = 2131362858;
    public static int resourceIdN8 = 2131362992;
    public static int resourceIdO = 2131361939;
    public static int resourceIdO0 = 2131362049;
    public static int resourceIdO1 = 2131362136;
    public static int resourceIdO2 = 2131362326;
    public static int resourceIdO3 = 2131362432;
    public static int resourceIdO4 = 2131362590;
    public static int resourceIdO5 = 2131362674;
    public static int resourceIdO6 = 2131362734;
    public static int resourceIdO7 = 2131362866;
    public static int resourceIdO8 = 2131362996;
    public static int resourceIdP = 2131361940;
    public static int resourceIdP0 = 2131362050;
    public static int resourceIdP1 = 2131362137;
    public static int resourceIdP2 = 2131362327;
    public static int resourceIdP3 = 2131362434;
    public static int resourceIdP4 = 2131362593;
    public static int resourceIdP5 = 2131362676;
    public static int resourceIdP6 = 2131362735;
    public static int resourceIdP7 = 2131362872;
    public static int resourceIdP8 = 2131362997;
    /**
     * Q is two above P (2131361940). The value between them, 2131361941, belongs to no field here.
     */
    public static int resourceIdQ = 2131361942;
    public static int resourceIdQ0 = 2131362051;
    public static int resourceIdQ1 = 2131362138;
    public static int resourceIdQ2 = 2131362330;
    public static int resourceIdQ3 = 2131362435;
    public static int resourceIdQ4 = 2131362594;
    public static int resourceIdQ5 = 2131362677;
    public static int resourceIdQ6 = 2131362736;
    public static int resourceIdQ7 = 2131362873;
    public static int resourceIdQ8 = 2131362999;
    public static int resourceIdR = 2131361943;
    public static int resourceIdR0 = 2131362052;
    public static int resourceIdR1 = 2131362139;
    public static int resourceIdR2 = 2131362331;
    public static int resourceIdR3 = 2131362436;
    public static int resourceIdR4 = 2131362597;
    public static int resourceIdR5 = 2131362678;
    public static int resourceIdR6 = 2131362737;
    public static int resourceIdR7 = 2131362874;
    public static int resourceIdR8 = 2131363000;
    public static int resourceIdS = 2131361944;
    public static int resourceIdS0 = 2131362053;
    public static int resourceIdS1 = 2131362140;
    public static int resourceIdS2 = 2131362335;
    public static int resourceIdS3 = 2131362437;
    public static int resourceIdS4 = 2131362598;
    public static int resourceIdS5 = 2131362679;
    public static int resourceIdS6 = 2131362738;
    public static int resourceIdS7 = 2131362875;
    public static int resourceIdS8 = 2131363001;
    /**
     * T is 3 above S (2131361944), and U at 2131361949 is 2 above T. The bare-letter run widens
     * its steps toward the end of the alphabet.
     */
    public static int resourceIdT = 2131361947;
    public static int resourceIdT0 = 2131362054;
    public static int resourceIdT1 = 2131362148;
    public static int resourceIdT2 = 2131362336;
    public static int resourceIdT3 = 2131362438;
    public static int resourceIdT4 = 2131362601;
    public static int resourceIdT5 = 2131362680;
    public static int resourceIdT6 = 2131362739;
    public static int resourceIdT7 = 2131362880;
    public static int resourceIdT8 = 2131363002;
    public static int resourceIdU = 2131361949;
    public static int resourceIdU0 = 2131362057;
    public static int resourceIdU1 = 2131362149;
    public static int resourceIdU2 = 2131362342;
    public static int resourceIdU3 = 2131362439;
    public static int resourceIdU4 = 2131362602;
    public static int resourceIdU5 = 2131362681;
    public static int resourceIdU6 = 2131362740;
    public static int resourceIdU7 = 2131362881;
    public static int resourceIdU8 = 2131363003;
    public static int resourceIdV = 2131361950;
    public static int resourceIdV0 = 2131362058;
    public static int resourceIdV1 = 2131362150;
    public static int resourceIdV2 = 2131362348;
    public static int resourceIdV3 = 2131362440;
    public static int resourceIdV4 = 2131362603;
    public static int resourceIdV5 = 2131362682;
    public static int resourceIdV6 = 2131362742;
    public static int resourceIdV7 = 2131362883;
    public static int resourceIdV8 = 2131363004;
    public static int resourceIdW = 2131361951;
    public static int resourceIdW0 = 2131362061;
    public static int resourceIdW1 = 2131362151;
    public static int resourceIdW2 = 2131362349;
    public static int resourceIdW3 = 2131362441;
    public static int resourceIdW4 = 2131362604;
    public static int resourceIdW5 = 2131362683;
    public static int resourceIdW6 = 2131362743;
    public static int resourceIdW7 = 2131362899;
    public static int resourceIdW8 = 2131363006;
    public static int resourceIdX = 2131361952;
    public static int resourceIdX0 = 2131362064;
    public static int resourceIdX1 = 2131362152;
    public static int resourceIdX2 = 2131362350;
    public static int resourceIdX3 = 2131362447;
    public static int resourceIdX4 = 2131362605;
    public static int resourceIdX5 = 2131362684;
    public static int resourceIdX6 = 2131362744;
    public static int resourceIdX7 = 2131362900;
    public static int resourceIdX8 = 2131363007;
    /**
     * Y is 3 above X (2131361952), and Z follows at 2131361956, one above Y.
     */
    public static int resourceIdY = 2131361955;
    public static int resourceIdY0 = 2131362069;
    public static int resourceIdY1 = 2131362153;
    public static int resourceIdY2 = 2131362351;
    public static int resourceIdY3 = 2131362448;
    public static int resourceIdY4 = 2131362606;
    public static int resourceIdY5 = 2131362685;
    public static int resourceIdY6 = 2131362750;
    public static int resourceIdY7 = 2131362901;
    public static int resourceIdY8 = 2131363008;
    /**
     * Z holds the largest bare uppercase value, 2131361956. LowerA0 holds the next value up,
     * 2131361957.
     */
    public static int resourceIdZ = 2131361956;
    public static int resourceIdZ0 = 2131362070;
    public static int resourceIdZ1 = 2131362154;
    public static int resourceIdZ2 = 2131362352;
    public static int resourceIdZ3 = 2131362449;
    public static int resourceIdZ4 = 2131362607;
    public static int resourceIdZ5 = 2131362686;
    public static int resourceIdZ6 = 2131362752;
    public static int resourceIdZ7 = 2131362902;
    /**
     * Z8 (2131363009) is the largest uppercase value. Numerically the next value is LowerA9
     * (2131363010), so the uppercase and Lower digit blocks touch at this point.
     */
    public static int resourceIdZ8 = 2131363009;

    /**
     * LowerA holds 2131361808, the smallest value in the class. In the Lower run, letters A to R
     * have eleven fields (bare, then 0 to 9) and S to Z have ten (bare, then 0 to 8). The bare
     * Lower values span 2131361808 to 2131361923, all below every uppercase value, since A
     * (2131361924) is one above LowerZ.
     */
    public static int resourceIdLowerA = 2131361808;
    /**
     * LowerA0 is one above uppercase Z (2131361956). The Lower digit-0 block runs from here to
     * LowerZ0 at 2131362007.
     */
    public static int resourceIdLowerA0 = 2131361957;
    public static int resourceIdLowerA1 = 2131362071;
    public static int resourceIdLowerA2 = 2131362164;
    public static int resourceIdLowerA3 = 2131362353;
    public static int resourceIdLowerA4 = 2131362450;
    public static int resourceIdLowerA5 = 2131362608;
    public static int resourceIdLowerA6 = 2131362687;
    public static int resourceIdLowerA7 = 2131362754;
    public static int resourceIdLowerA8 = 2131362907;
    /**
     * Only letters A to R have a digit-9 field. Their values run from 2131363010 here up to
     * LowerR9 at 2131363039, one below actionBarButton (2131363040).
     */
    public static int resourceIdLowerA9 = 2131363010;
    public static int resourceIdLowerB = 2131361809;
    public static int resourceIdLowerB0 = 2131361958;
    public static int resourceIdLowerB1 = 2131362073;
    public static int resourceIdLowerB2 = 2131362166;
    public static int resourceIdLowerB3 = 2131362357;
    public static int resourceIdLowerB4 = 2131362451;
    public static int resourceIdLowerB5 = 2131362609;
    public static int resourceIdLowerB6 = 2131362688;
    public static int resourceIdLowerB7 = 2131362755;
    public static int resourceIdLowerB8 = 2131362909;
    public static int resourceIdLowerB9 = 2131363011;
    /**
     * LowerC is two above LowerB (2131361809). The value 2131361810 between them belongs to no
     * field here.
     */
    public static int resourceIdLowerC = 2131361811;
    public static int resourceIdLowerC0 = 2131361959;
    public static int resourceIdLowerC1 = 2131362075;
    public static int resourceIdLowerC2 = 2131362167;
    public static int resourceIdLowerC3 = 2131362358;
    public static int resourceIdLowerC4 = 2131362454;
    public static int resourceIdLowerC5 = 2131362610;
    public static int resourceIdLowerC6 = 2131362689;
    public static int resourceIdLowerC7 = 2131362763;
    public static int resourceIdLowerC8 = 2131362910;
    public static int resourceIdLowerC9 = 2131363015;
    /**
     * LowerD is 35 above LowerC (2131361811), the widest step among the bare Lower values shown
     * this far.
     */
    public static int resourceIdLowerD = 2131361846;
    public static int resourceIdLowerD0 = 2131361964;
    public static int resourceIdLowerD1 = 2131362076;
    public static int resourceIdLowerD2 = 2131362168;
    public static int resourceIdLowerD3 = 2131362359;
    public static int resourceIdLowerD4 = 2131362455;
    public static int resourceIdLowerD5 = 2131362613;
    public static int resourceIdLowerD6 = 2131362690;
    public static int resourceIdLowerD7 = 2131362764;
    public static int resourceIdLowerD8 = 2131362913;
    public static int resourceIdLowerD9 = 2131363016;
    public static int resourceIdLowerE = 2131361849;
    public static int resourceIdLowerE0 = 2131361966;
    public static int resourceIdLowerE1 = 2131362079;
    public static int resourceIdLowerE2 = 2131362169;
    public static int resourceIdLowerE3 = 2131362361;
    public static int resourceIdLowerE4 = 2131362457;
    public static int resourceIdLowerE5 = 2131362614;
    public static int resourceIdLowerE6 = 2131362691;
    public static int resourceIdLowerE7 = 2131362766;
    public static int resourceIdLowerE8 = 2131362914;
    public static int resourceIdLowerE9 = 2131363017;
    public static int resourceIdLowerF = 2131361869;
    public static int resourceIdLowerF0 = 2131361968;
    public static int resourceIdLowerF1 = 2131362080;
    public static int resourceIdLowerF2 = 2131362171;
    public static int resourceIdLowerF3 = 2131362362;
    /**
     * LowerF4 (2131362481) is 24 above LowerE4 (2131362457), while the next few letters in this
     * digit step by one (G4 2131362482, H4 2131362483).
     */
    public static int resourceIdLowerF4 = 2131362481;
    public static int resourceIdLowerF5 = 2131362615;
    public static int resourceIdLowerF6 = 2131362692;
    public static int resourceIdLowerF7 = 2131362769;
    public static int resourceIdLowerF8 = 2131362919;
    public static int resourceIdLowerF9 = 2131363018;
    public static int resourceIdLowerG = 2131361870;
    public static int resourceIdLowerG0 = 2131361969;
    public static int resourceIdLowerG1 = 2131362083;
    public static int resourceIdLowerG2 = 2131362190;
    public static int resourceIdLowerG3 = 2131362363;
    public static int resourceIdLowerG4 = 2131362482;
    public static int resourceIdLowerG5 = 2131362616;
    public static int resourceIdLowerG6 = 2131362693;
    public static int resourceIdLowerG7 = 2131362771;
    public static int resourceIdLowerG8 = 2131362933;
    public static int resourceIdLowerG9 = 2131363019;
    public static int resourceIdLowerH = 2131361871;
    public static int resourceIdLowerH0 = 2131361970;
    public static int resourceIdLowerH1 = 2131362084;
    public static int resourceIdLowerH2 = 2131362195;
    public static int resourceIdLowerH3 = 2131362366;
    public static int resourceIdLowerH4 = 2131362483;
    public static int resourceIdLowerH5 = 2131362617;
    public static int resourceIdLowerH6 = 2131362694;
    public static int resourceIdLowerH7 = 2131362772;
    public static int resourceIdLowerH8 = 2131362934;
    public static int resourceIdLowerH9 = 2131363020;
    public static int resourceIdLowerI = 2131361874;
    public static int resourceIdLowerI0 = 2131361980;
    public static int resourceIdLowerI1 = 2131362085;
    public static int resourceIdLowerI2 = 2131362196;
    public static int resourceIdLowerI3 = 2131362371;
    public static int resourceIdLowerI4 = 2131362484;
    public static int resourceIdLowerI5 = 2131362618;
    public static int resourceIdLowerI6 = 2131362695;
    public static int resourceIdLowerI7 = 2131362773;
    public static int resourceIdLowerI8 = 2131362935;
    public static int resourceIdLowerI9 = 2131363021;
    public static int resourceIdLowerJ = 2131361875;
    public static int resourceIdLowerJ0 = 2131361981;
    public static int resourceIdLowerJ1 = 2131362087;
    public static int resourceIdLowerJ2 = 2131362197;
    public static int resourceIdLowerJ3 = 2131362372;
    public static int resourceIdLowerJ4 = 2131362485;
    public static int resourceIdLowerJ5 = 2131362619;
    public static int resourceIdLowerJ6 = 2131362696;
    public static int resourceIdLowerJ7 = 2131362787;
    public static int resourceIdLowerJ8 = 2131362936;
    public static int resourceIdLowerJ9 = 2131363022;
    public static int resourceIdLowerK = 2131361876;
    public static int resourceIdLowerK0 = 2131361982;
    public static int resourceIdLowerK1 = 2131362089;
    public static int resourceIdLowerK2 = 2131362202;
    public static int resourceIdLowerK3 = 2131362373;
    public static int resourceIdLowerK4 = 2131362488;
    public static int resourceIdLowerK5 = 2131362620;
    public static int resourceIdLowerK6 = 2131362697;
    public static int resourceIdLowerK7 = 2131362788;
    public static int resourceIdLowerK8 = 2131362937;
    public static int resourceIdLowerK9 = 2131363023;
    public static int resourceIdLowerL = 2131361880;
    public static int resourceIdLowerL0 = 2131361983;
    public static int resourceIdLowerL1 = 2131362090;
    public static int resourceIdLowerL2 = 2131362203;
    public static int resourceIdLowerL3 = 2131362379;
    public static int resourceIdLowerL4 = 2131362489;
    public static int resourceIdLowerL5 = 2131362626;
    public static int resourceIdLowerL6 = 2131362698;
    public static int resourceIdLowerL7 = 2131362791;
    public static int resourceIdLowerL8 = 2131362938;
    public static int resourceIdLowerL9 = 2131363024;
    public static int resourceIdLowerM = 2131361881;
    public static int resourceIdLowerM0 = 2131361984;
    public static int resourceIdLowerM1 = 2131362091;
    public static int resourceIdLowerM2 = 2131362207;
    public static int resourceIdLowerM3 = 2131362380;
    public static int resourceIdLowerM4 = 2131362490;
    public static int resourceIdLowerM5 = 2131362631;
    public static int resourceIdLowerM6 = 2131362699;
    public static int resourceIdLowerM7 = 2131362792;
    public static int resourceIdLowerM8 = 2131362939;
    public static int resourceIdLowerM9 = 2131363026;
    public static int resourceIdLowerN = 2131361882;
    public static int resourceIdLowerN0 = 2131361988;
    public static int resourceIdLowerN1 = 2131362092;
    public static int resourceIdLowerN2 = 2131362214;
    public static int resourceIdLowerN3 = 2131362381;
    public static int resourceIdLowerN4 = 2131362491;
    public static int resourceIdLowerN5 = 2131362637;
    public static int resourceIdLowerN6 = 2131362700;
    public static int resourceIdLowerN7 = 2131362795;
    public static int resourceIdLowerN8 = 2131362940;
    public static int resourceIdLowerN9 = 2131363027;
    public static int resourceIdLowerO = 2131361883;
    public static int resourceIdLowerO0 = 2131361993;
    public static int resourceIdLowerO1 = 2131362093;
    /**
     * LowerO2 (2131362272) is 58 above LowerN2 (2131362214). The digit-2 Lower block spreads over
     * a wider range than most other digit blocks.
     */
    public static int resourceIdLowerO2 = 2131362272;
    public static int resourceIdLowerO3 = 2131362382;
    public static int resourceIdLowerO4 = 2131362492;
    public static int resourceIdLowerO5 = 2131362638;
    public static int resourceIdLowerO6 = 2131362701;
    public static int resourceIdLowerO7 = 2131362796;
    public static int resourceIdLowerO8 = 2131362943;
    public static int resourceIdLowerO9 = 2131363034;
    public static int resourceIdLowerP = 2131361884;
    public static int resourceIdLowerP0 = 2131361994;
    public static int resourceIdLowerP1 = 2131362094;
    public static int resourceIdLowerP2 = 2131362278;
    public static int resourceIdLowerP3 = 2131362383;
    public static int resourceIdLowerP4 = 2131362493;
    public static int resourceIdLowerP5 = 2131362639;
    public static int resourceIdLowerP6 = 2131362702;
    public static int resourceIdLowerP7 = 2131362797;
    public static int resourceIdLowerP8 = 2131362944;
    public static int resourceIdLowerP9 = 2131363037;
    public static int resourceIdLowerQ = 2131361892;
    public static int resourceIdLowerQ0 = 2131361995;
    public static int resourceIdLowerQ1 = 2131362095;
    public static int resourceIdLowerQ2 = 2131362279;
    public static int resourceIdLowerQ3 = 2131362384;
    public static int resourceIdLowerQ4 = 2131362495;
    public static int resourceIdLowerQ5 = 2131362640;
    public static int resourceIdLowerQ6 = 2131362703;
    public static int resourceIdLowerQ7 = 2131362798;
    public static int resourceIdLowerQ8 = 2131362945;
    public static int resourceIdLowerQ9 = 2131363038;
    public static int resourceIdLowerR = 2131361893;
    public static int resourceIdLowerR0 = 2131361996;
    public static int resourceIdLowerR1 = 2131362096;
    public static int resourceIdLowerR2 = 2131362280;
    public static int resourceIdLowerR3 = 2131362386;
    public static int resourceIdLowerR4 = 2131362496;
    public static int resourceIdLowerR5 = 2131362642;
    public static int resourceIdLowerR6 = 2131362704;
    public static int resourceIdLowerR7 = 2131362799;
    public static int resourceIdLowerR8 = 2131362946;
    /**
     * LowerR9 (2131363039) is the largest value among the letter-and-digit fields.
     */
    public static int resourceIdLowerR9 = 2131363039;
    /**
     * From LowerS on, each letter stops at digit 8. Names such as resourceIdLowerS9 or
     * resourceIdLowerZ9 do not exist, and a reference to one fails to compile.
     */
    public static int resourceIdLowerS = 2131361900;
    public static int resourceIdLowerS0 = 2131361997;
    public static int resourceIdLowerS1 = 2131362097;
    public static int resourceIdLowerS2 = 2131362281;
    public static int resourceIdLowerS3 = 2131362387;
    public static int resourceIdLowerS4 = 2131362497;
    public static int resourceIdLowerS5 = 2131362643;
    public static int resourceIdLowerS6 = 2131362707;
    public static int resourceIdLowerS7 = 2131362801;
    public static int resourceIdLowerS8 = 2131362947;
    public static int resourceIdLowerT = 2131361904;
    public static int resourceIdLowerT0 = 2131361998;
    public static int resourceIdLowerT1 = 2131362098;
    public static int resourceIdLowerT2 = 2131362282;
    public static int resourceIdLowerT3 = 2131362389;
    public static int resourceIdLowerT4 = 2131362498;
    public static int resourceIdLowerT5 = 2131362644;
    public static int resourceIdLowerT6 = 2131362708;
    public static int resourceIdLowerT7 = 2131362802;
    public static int resourceIdLowerT8 = 2131362948;
    public static int resourceIdLowerU = 2131361906;
    public static int resourceIdLowerU0 = 2131362001;
    public static int resourceIdLowerU1 = 2131362099;
    public static int resourceIdLowerU2 = 2131362283;
    public static int resourceIdLowerU3 = 2131362390;
    public static int resourceIdLowerU4 = 2131362500;
    public static int resourceIdLowerU5 = 2131362647;
    public static int resourceIdLowerU6 = 2131362709;
    public static int resourceIdLowerU7 = 2131362803;
    public static int resourceIdLowerU8 = 2131362951;
    public static int resourceIdLowerV = 2131361909;
    public static int resourceIdLowerV0 = 2131362003;
    public static int resourceIdLowerV1 = 2131362101;
    public static int resourceIdLowerV2 = 2131362284;
    public static int resourceIdLowerV3 = 2131362391;
    /**
     * LowerV4 (2131362535) is 35 above LowerU4 (2131362500), a gap inside the Lower digit-4 block.
     */
    public static int resourceIdLowerV4 = 2131362535;
    public static int resourceIdLowerV5 = 2131362648;
    public static int resourceIdLowerV6 = 2131362710;
    public static int resourceIdLowerV7 = 2131362804;
    public static int resourceIdLowerV8 = 2131362952;
    public static int resourceIdLowerW = 2131361910;
    public static int resourceIdLowerW0 = 2131362004;
    public static int resourceIdLowerW1 = 2131362102;
    public static int resourceIdLowerW2 = 2131362285;
    public static int resourceIdLowerW3 = 2131362397;
    public static int resourceIdLowerW4 = 2131362536;
    public static int resourceIdLowerW5 = 2131362650;
    public static int resourceIdLowerW6 = 2131362712;
    public static int resourceIdLowerW7 = 2131362805;
    public static int resourceIdLowerW8 = 2131362953;
    public static int resourceIdLowerX = 2131361915;
    public static int resourceIdLowerX0 = 2131362005;
    public static int resourceIdLowerX1 = 2131362103;
    public static int resourceIdLowerX2 = 2131362286;
    public static int resourceIdLowerX3 = 2131362398;
    public static int resourceIdLowerX4 = 2131362538;
    public static int resourceIdLowerX5 = 2131362651;
    public static int resourceIdLowerX6 = 2131362714;
    public static int resourceIdLowerX7 = 2131362806;
    public static int resourceIdLowerX8 = 2131362954;
    public static int resourceIdLowerY = 2131361922;
    public static int resourceIdLowerY0 = 2131362006;
    public static int resourceIdLowerY1 = 2131362110;
    public static int resourceIdLowerY2 = 2131362287;
    public static int resourceIdLowerY3 = 2131362402;
    public static int resourceIdLowerY4 = 2131362541;
    public static int resourceIdLowerY5 = 2131362653;
    public static int resourceIdLowerY6 = 2131362715;
    public static int resourceIdLowerY7 = 2131362807;
    public static int resourceIdLowerY8 = 2131362955;
    public static int resourceIdLowerZ = 2131361923;
    public static int resourceIdLowerZ0 = 2131362007;
    public static int resourceIdLowerZ1 = 2131362111;
    public static int resourceIdLowerZ2 = 2131362288;
    public static int resourceIdLowerZ3 = 2131362403;
    public static int resourceIdLowerZ4 = 2131362552;
    public static int resourceIdLowerZ5 = 2131362654;
    public static int resourceIdLowerZ6 = 2131362716;
    public static int resourceIdLowerZ7 = 2131362808;
    /**
     * LowerZ8 (2131362957) ends the Lower run. Uppercase A8 (2131362960) is the next value up.
     */
    public static int resourceIdLowerZ8 = 2131362957;

    /**
     * Lines from here through viewPager form a block sorted by name, and the values rise strictly
     * from one line to the next, from 2131363040 to 2131363458. Numeric order and name order agree
     * inside this block only.
     */
    public static int actionBarButton = 2131363040;
    public static int actionBarDivider = 2131363041;
    public static int actionBarIcon = 2131363042;
    public static int actionButton = 2131363043;
    /**
     * The block jumps from actionButton (2131363043) to 2131363050. Consecutive names here do not
     * imply consecutive values.
     */
    public static int appBar = 2131363050;
    public static int avatar = 2131363055;
    public static int avatarView = 2131363058;
    public static int backButton = 2131363060;
    public static int background = 2131363062;
    public static int badgeImage = 2131363064;
    public static int barrier = 2131363066;
    public static int bottomLabel = 2131363068;
    public static int bottomSheetHost = 2131363070;
    public static int bottomText = 2131363072;
    public static int button = 2131363074;
    public static int buttonBack = 2131363075;
    public static int buttonChangeIcon = 2131363076;
    public static int buttonSecondary = 2131363078;
    public static int buttonStart = 2131363079;
    public static int buttonSubmit = 2131363080;
    public static int buttonTertiary = 2131363081;
    public static int buttonText = 2131363082;
    public static int caption = 2131363084;
    public static int cardAvatar = 2131363091;
    public static int cardContainer = 2131363092;
    public static int cardDivider = 2131363093;
    public static int cardIcon = 2131363094;
    public static int cardSubtitle = 2131363095;
    public static int cardTitle = 2131363096;
    public static int checkBox = 2131363097;
    public static int checkBoxDivider = 2131363098;
    public static int closeButton = 2131363099;
    public static int codeInput = 2131363101;
    public static int composeButton = 2131363108;
    public static int composeView = 2131363109;
    public static int contactDivider = 2131363112;
    public static int contactGroup = 2131363113;
    public static int contactIcon = 2131363114;
    public static int contactTitle = 2131363115;
    public static int contentLayout = 2131363120;
    public static int continueButton = 2131363124;
    public static int controlsContainer = 2131363125;
    public static int coordinator = 2131363128;
    public static int divider = 2131363136;
    public static int dividerView = 2131363143;
    public static int editText = 2131363144;
    public static int editorBackground = 2131363145;
    public static int editorColorPicker = 2131363146;
    public static int editorFrame = 2131363147;
    public static int editorImage = 2131363148;
    public static int editorOverlay = 2131363149;
    public static int emailText = 2131363150;
    public static int fifthDivider = 2131363162;
    public static int firstButton = 2131363163;
    public static int firstDivider = 2131363164;
    public static int firstIcon = 2131363165;
    public static int firstLabel = 2131363168;
    public static int firstRow = 2131363170;
    public static int firstText = 2131363172;
    public static int followButton = 2131363173;
    public static int footer = 2131363174;
    public static int footerText = 2131363177;
    public static int fourthDivider = 2131363179;
    /**
     * fourthDividerThree (2131363180) precedes fourthDividerTwo (2131363181). The sort follows
     * characters, "Th" before "Tw", not the meaning of the number words.
     */
    public static int fourthDividerThree = 2131363180;
    public static int fourthDividerTwo = 2131363181;
    public static int fourthGroup = 2131363182;
    public static int fourthIcon = 2131363183;
    public static int fourthLabel = 2131363184;
    public static int fragmentContainer = 2131363186;
    public static int headerBackground = 2131363193;
    public static int headerIcon = 2131363196;
    public static int headerImage = 2131363197;
    public static int headerOverlay = 2131363201;
    public static int headerTitle = 2131363205;
    public static int headingText = 2131363207;
    public static int icon = 2131363210;
    public static int image = 2131363212;
    public static int imageButton = 2131363213;
    public static int imageFirst = 2131363214;
    public static int imageIcon = 2131363215;
    public static int imageLabel = 2131363216;
    public static int imageLogo = 2131363217;
    public static int imageSecond = 2131363218;
    public static int imageThird = 2131363219;
    public static int infoText = 2131363220;
    public static int inputAvatar = 2131363223;
    public static int inputDivider = 2131363224;
    public static int inputField = 2131363225;
    public static int inputLabel = 2131363226;
    public static int itemDivider = 2131363228;
    public static int itemIcon = 2131363229;
    public static int itemTitle = 2131363230;
    public static int labelText = 2131363233;
    public static int listActionButton = 2131363238;
    public static int listContentContainer = 2131363239;
    public static int listHeader = 2131363240;
    public static int listInput = 2131363241;
    public static int loadingContainer = 2131363244;
    public static int loadingProgress = 2131363245;
    public static int loadingView = 2131363246;
    public static int logo = 2131363247;
    public static int mainAction = 2131363248;
    public static int mainBadge = 2131363249;
    public static int mainDate = 2131363250;
    public static int mainDividerBottom = 2131363251;
    public static int mainDividerTop = 2131363252;
    public static int mainIcon = 2131363253;
    public static int mainSubtitle = 2131363254;
    public static int mainTime = 2131363255;
    public static int mainTitle = 2131363256;
    public static int mainToolbar = 2131363257;
    public static int nameText = 2131363276;
    public static int officialIcon = 2131363283;
    public static int officialTitle = 2131363284;
    public static int onboardingButton = 2131363285;
    public static int onboardingImage = 2131363286;
    public static int onboardingImageButton = 2131363287;
    public static int onboardingInput = 2131363288;
    public static int onboardingSubtitle = 2131363289;
    public static int onboardingTitle = 2131363290;
    public static int overlay = 2131363292;
    public static int pageIndicator = 2131363295;
    public static int phoneInput = 2131363298;
    public static int phoneLabel = 2131363299;
    public static int photoImage = 2131363301;
    public static int pickerBottomView = 2131363302;
    public static int pickerButton = 2131363303;
    public static int pickerContainer = 2131363304;
    public static int pickerDivider = 2131363305;
    public static int pickerImage = 2131363306;
    public static int pickerList = 2131363307;
    public static int pickerTabs = 2131363308;
    public static int pickerText = 2131363309;
    public static int playerView = 2131363311;
    public static int primaryButton = 2131363313;
    public static int profileHeaderDivider = 2131363320;
    public static int profileHeaderSubtitle = 2131363321;
    public static int progressBar = 2131363326;
    public static int recyclerPrimary = 2131363338;
    public static int recyclerSecondary = 2131363339;
    public static int recyclerView = 2131363340;
    public static int refreshLayout = 2131363341;
    public static int saveButton = 2131363353;
    public static int scrollView = 2131363354;
    public static int searchDivider = 2131363356;
    public static int searchIcon = 2131363357;
    public static int searchView = 2131363363;
    public static int secondButton = 2131363365;
    public static int secondDivider = 2131363366;
    public static int secondGroup = 2131363367;
    public static int secondIcon = 2131363368;
    public static int secondLabel = 2131363371;
    public static int secondText = 2131363374;
    public static int secondValue = 2131363375;
    /**
     * secondaryButton (2131363376) comes right after secondValue (2131363375). Ordering is
     * case-sensitive: the uppercase V in secondValue sorts before the lowercase a in secondary.
     */
    public static int secondaryButton = 2131363376;
    public static int secondaryPickerList = 2131363377;
    public static int secondaryPickerTabs = 2131363378;
    public static int secondaryText = 2131363379;
    public static int separator = 2131363382;
    public static int settingsDividerOne = 2131363384;
    public static int settingsDividerTwo = 2131363385;
    public static int settingsFooter = 2131363386;
    public static int settingsIconOne = 2131363387;
    public static int settingsIconTwo = 2131363388;
    public static int settingsLabelOne = 2131363389;
    public static int settingsLabelTwo = 2131363390;
    public static int settingsSpace = 2131363391;
    public static int settingsSpacerOne = 2131363392;
    public static int settingsSpacerTwo = 2131363393;
    public static int settingsSwitchOne = 2131363394;
    public static int settingsSwitchTwo = 2131363395;
    public static int slideButton = 2131363396;
    public static int slideIcon = 2131363397;
    public static int spacer = 2131363399;
    public static int statusText = 2131363406;
    public static int stickerDivider = 2131363407;
    public static int stickerFrame = 2131363408;
    public static int stickerList = 2131363409;
    public static int subtitleText = 2131363412;
    public static int switchIcon = 2131363416;
    public static int switchSubtitle = 2131363417;
    public static int switchToggle = 2131363418;
    public static int thirdDivider = 2131363423;
    public static int thirdIcon = 2131363424;
    public static int thirdLabel = 2131363427;
    public static int threadIcon = 2131363430;
    public static int threadMembersAvatars = 2131363431;
    public static int threadSubtitle = 2131363432;
    public static int threadText = 2131363433;
    public static int threadTitle = 2131363434;
    public static int title = 2131363438;
    public static int titleText = 2131363440;
    public static int toolbar = 2131363443;
    public static int toolbarBarrier = 2131363444;
    public static int toolbarCloseButton = 2131363445;
    public static int toolbarIcon = 2131363447;
    public static int toolbarSubtitle = 2131363448;
    public static int toolbarTitle = 2131363449;
    public static int toolbarTitleView = 2131363450;
    public static int tooltip = 2131363451;
    public static int tooltipView = 2131363452;
    public static int trueToolbar = 2131363456;
    public static int valueText = 2131363457;
    /**
     * viewPager (2131363458) is the largest value in the sorted block. bottomSheetTerms continues
     * the sequence at 2131363459.
     */
    public static int viewPager = 2131363458;

    /**
     * Declared after the sorted block, yet its value 2131363069 falls inside that block's range,
     * between bottomLabel (2131363068) and bottomSheetHost (2131363070).
     */
    public static int bottomSheetContainer = 2131363069;

    /**
     * The thirteen fields from here to underGroup hold 2131363459 through 2131363471. Each is one
     * above the previous in declaration order, and the names are sorted.
     */
    public static int bottomSheetTerms = 2131363459;

    public static int emailButton = 2131363460;

    public static int inviteDivider = 2131363461;

    public static int inviteQuote = 2131363462;

    public static int inviteText = 2131363463;

    public static int loginButton = 2131363464;

    public static int logoImage = 2131363465;

    public static int sheetText = 2131363466;

    public static int sheetTitle = 2131363467;

    public static int signUpButton = 2131363468;

    public static int splashBackground = 2131363469;

    public static int termsText = 2131363470;

    public static int underGroup = 2131363471;

    /**
     * activityBadge starts a new run at 2131363479. No field holds 2131363472 to 2131363478. The
     * twelve fields through startSharingButton hold 2131363479 to 2131363490, one apart and sorted
     * by name.
     */
    public static int activityBadge = 2131363479;

    public static int activityButton = 2131363480;

    public static int cameraButton = 2131363481;

    public static int description = 2131363482;

    public static int feedBadge = 2131363483;

    public static int feedButton = 2131363484;

    public static int friendsBadge = 2131363485;

    public static int friendsButton = 2131363486;

    public static int name = 2131363487;

    public static int profileBadge = 2131363488;

    public static int profileButton = 2131363489;

    public static int startSharingButton = 2131363490;

    /**
     * From here to videoOverlay the names are sorted, and 52 of the 54 fields hold the contiguous
     * values 2131363493 to 2131363544. The two exceptions, extraText and list, hold much lower
     * values.
     */
    public static int actionImageView = 2131363493;

    public static int addingToThreadsOverlay = 2131363494;

    public static int addressView = 2131363495;

    public static int bioContainer = 2131363496;

    public static int bioTextView = 2131363497;

    public static int bioView = 2131363498;

    public static int blockedDescriptionTextView = 2131363499;

    public static int blockedImageView = 2131363500;

    public static int blockedOverlay = 2131363501;

    public static int blockedTextView = 2131363502;

    public static int bottomSpace = 2131363503;

    public static int checkBoxOverlay = 2131363504;

    public static int cityTextView = 2131363505;

    public static int composeContent = 2131363506;

    public static int contentContainer = 2131363507;

    public static int contentProgress = 2131363508;

    public static int cooldownHintView = 2131363509;

    public static int coordinatorLayout = 2131363510;

    public static int dataEditText = 2131363511;

    public static int deleteAccountLayout = 2131363512;

    public static int doneButton = 2131363513;

    public static int emailView = 2131363514;

    /**
     * Its value 2131363161 lies between emailText (2131363150) and fifthDivider (2131363162). The
     * lines around it go straight from emailView (2131363514) to feedbackOverlay (2131363515)
     * without skipping a number.
     */
    public static int extraText = 2131363161;

    public static int feedbackOverlay = 2131363515;

    public static int firstNameEditText = 2131363516;

    public static int friendsRecycleView = 2131363517;

    public static int fullNameTextView = 2131363518;

    public static int guidelinesLinkTextView = 2131363519;

    public static int guidelinesOverlay = 2131363520;

    public static int headerView = 2131363521;

    public static int hintTextView = 2131363522;

    public static int insetContainer = 2131363523;

    public static int lastNameEditText = 2131363524;

    public static int legalOverlay = 2131363525;

    /**
     * list holds 2131363237, between labelText (2131363233) and listActionButton (2131363238). Its
     * neighbours here, legalOverlay and messageEditText, hold 2131363525 and 2131363526.
     */
    public static int list = 2131363237;

    public static int messageEditText = 2131363526;

    public static int nameFields = 2131363527;

    public static int nicknameInputView = 2131363528;

    public static int nicknameTextView = 2131363529;

    public static int nicknameView = 2131363530;

    public static int notificationsOverlay = 2131363531;

    public static int overlayFullNameView = 2131363532;

    public static int phoneView = 2131363533;

    public static int profileImageView = 2131363534;

    public static int profileVisibilityOverlay = 2131363535;

    public static int scrollContainer = 2131363536;

    public static int seeOurFaqsTextView = 2131363537;

    public static int signOutButton = 2131363538;

    public static int suggestionGroup = 2131363539;

    public static int suggestionsRecycler = 2131363540;

    public static int topBarUserNameTextView = 2131363541;

    public static int topBarView = 2131363542;

    public static int trueToolbarView = 2131363543;

    public static int videoOverlay = 2131363544;

    /**
     * deleteButton, legalLinkText and versionText continue the numeric run from videoOverlay at
     * 2131363545 to 2131363547. antiTwinkle then takes 2131363548, though it does not follow them
     * by name.
     */
    public static int deleteButton = 2131363545;

    public static int legalLinkText = 2131363546;

    public static int versionText = 2131363547;

    public static int antiTwinkle = 2131363548;

    /**
     * avatarImageView holds 2131363057, between avatar (2131363055) and avatarView (2131363058).
     * All three are distinct values.
     */
    public static int avatarImageView = 2131363057;

    /**
     * backImageButton resumes the rising run at 2131363549, one above antiTwinkle.
     */
    public static int backImageButton = 2131363549;

    /**
     * progressLayout is 49 above backImageButton. Of the values in between, only cancelButton
     * (2131363562), constraintLayout (2131363563) and subtitleView (2131363580) are held by fields
     * declared further down.
     */
    public static int progressLayout = 2131363598;

    public static int settingsButton = 2131363599;

    public static int toolbarView = 2131363600;

    /**
     * value (2131363605) is 5 above toolbarView (2131363600). The run through toolbarView is
     * contiguous, 2131363598 to 2131363600.
     */
    public static int value = 2131363605;

    /**
     * coverImage holds 2131363130, between coordinator (2131363128) and divider (2131363136).
     */
    public static int coverImage = 2131363130;

    /**
     * optionsButton holds 2131363291, between onboardingTitle (2131363290) and overlay
     * (2131363292).
     */
    public static int optionsButton = 2131363291;

    /**
     * stateButton is one above value (2131363605). backgroundView continues at 2131363607 after
     * the out-of-sequence backgroundImage.
     */
    public static int stateButton = 2131363606;

    /**
     * titleView holds 2131363441, between titleText (2131363440) and toolbar (2131363443). It
     * differs from titleTextView (2131363623) and toolbarTitleView (2131363450).
     */
    public static int titleView = 2131363441;

    /**
     * backgroundImage holds 2131363063, between background (2131363062) and badgeImage
     * (2131363064).
     */
    public static int backgroundImage = 2131363063;

    public static int backgroundView = 2131363607;

    /**
     * cancelButton holds 2131363562, below the run around it. constraintLayout, declared later,
     * holds the next value up, 2131363563.
     */
    public static int cancelButton = 2131363562;

    /**
     * The fifteen fields from confirmBlueButton to skipButton hold 2131363608 through 2131363622,
     * one apart and sorted by name.
     */
    public static int confirmBlueButton = 2131363608;

    public static int confirmButton = 2131363609;

    public static int descriptionTextView = 2131363610;

    public static int emailEditText = 2131363611;

    public static int header = 2131363612;

    public static int labelView = 2131363613;

    public static int lockedThreadTip = 2131363614;

    public static int nameForm = 2131363615;

    public static int nextButton = 2131363616;

    public static int phoneInputView = 2131363617;

    public static int pinButton = 2131363618;

    public static int rowsRecyclerView = 2131363619;

    public static int searchEditText = 2131363620;

    public static int settingsImageView = 2131363621;

    public static int skipButton = 2131363622;

    /**
     * subtitleTextView holds 2131363413, one above subtitleText (2131363412). subtitleView on the
     * next field holds 2131363580, so similar names carry unrelated values.
     */
    public static int subtitleTextView = 2131363413;

    public static int subtitleView = 2131363580;

    /**
     * titleTextView continues from skipButton (2131363622) at 2131363623.
     */
    public static int titleTextView = 2131363623;

    /**
     * The seven fields from commentsBottomSpace to inputShadow hold 2131363624 through 2131363630,
     * one apart.
     */
    public static int commentsBottomSpace = 2131363624;

    public static int commentsInputPanel = 2131363625;

    public static int commentsMentionsRecyclerView = 2131363626;

    public static int commentsRecyclerView = 2131363627;

    public static int commentsToolbar = 2131363628;

    public static int gifPreviewPanel = 2131363629;

    public static int inputShadow = 2131363630;

    /**
     * replyCancelButton (2131363675) and replyTipPanel (2131363676) lie above the 2131363649 to
     * 2131363664 run declared after them. replyTipTextView (2131363633) is only 3 above
     * inputShadow, so declaration order does not follow value here.
     */
    public static int replyCancelButton = 2131363675;

    public static int replyTipPanel = 2131363676;

    public static int replyTipTextView = 2131363633;

    /**
     * The eight fields from conversationAvatarView to unreadIndicator hold 2131363649 through
     * 2131363656, one apart.
     */
    public static int conversationAvatarView = 2131363649;

    public static int conversationOverlay = 2131363650;

    public static int conversationPreview = 2131363651;

    public static int conversationTimestamp = 2131363652;

    public static int conversationTitle = 2131363653;

    public static int mutedIndicator = 2131363654;

    public static int onlineIndicator = 2131363655;

    public static int unreadIndicator = 2131363656;

    /**
     * The eight processing fields continue directly from unreadIndicator, holding 2131363657
     * through 2131363664.
     */
    public static int processingAvatarView = 2131363657;

    public static int processingCancelButton = 2131363658;

    public static int processingOverlay = 2131363659;

    public static int processingProgressBar = 2131363660;

    public static int processingStateButton = 2131363661;

    public static int processingSubtitleTextView = 2131363662;

    public static int processingTextAvatarView = 2131363663;

    public static int processingTitleView = 2131363664;

    /**
     * constraintLayout is one above cancelButton (2131363562), though the two are declared far
     * apart.
     */
    public static int constraintLayout = 2131363563;

    /**
     * countText (2131363699) starts a run that pagerContainer through titleImageView continue from
     * 2131363700 to 2131363705. pager interrupts it with a value far below.
     */
    public static int countText = 2131363699;

    /**
     * pager holds 2131363296, between pageIndicator (2131363295) and phoneInput (2131363298).
     */
    public static int pager = 2131363296;

    public static int pagerContainer = 2131363700;

    public static int pickedOverlayRecyclerView = 2131363701;

    public static int pickedRecyclerView = 2131363702;

    public static int tabsBottom = 2131363703;

    public static int tabsTop = 2131363704;

    public static int titleImageView = 2131363705;

    /**
     * validationCodeSafeEditText is 5 above titleImageView (2131363705).
     */
    public static int validationCodeSafeEditText = 2131363710;

    /**
     * shadow holds 2131363716, one below groupHeaderOverlay, which opens the last run.
     */
    public static int shadow = 2131363716;

    /**
     * The seven fields from here to pendingInviteTitle hold 2131363717 through 2131363723, one
     * apart and sorted by name.
     */
    public static int groupHeaderOverlay = 2131363717;

    public static int pendingInviteAccept = 2131363718;

    public static int pendingInviteAvatar = 2131363719;

    public static int pendingInviteDelete = 2131363720;

    public static int pendingInviteOverlay = 2131363721;

    public static int pendingInviteSubtitle = 2131363722;

    /**
     * pendingInviteTitle holds 2131363723, the largest value in the class. LowerA (2131361808)
     * holds the smallest, so every value lies in that range.
     */
    public static int pendingInviteTitle = 2131363723;
}
