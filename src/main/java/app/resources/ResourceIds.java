/*
 * Holds a flat table of public static int fields, each given a fixed raw value by its initializer,
 * with no methods and no logic tying one field to another. Because no field is final, every read
 * fetches the current value at run time rather than a copy inlined into the caller, and any code
 * can reassign a field. Letter-named fields form groups, each a base field plus numbered siblings;
 * the remaining fields carry descriptive names. The class is abstract and declares no constructor,
 * so it cannot be instantiated directly.
 */
package app.resources;

// Android resource ids as raw values
public abstract class ResourceIds {
    /**
     * The A group is the only upper-case group with a fifth numbered sibling, resourceIdA4; groups
     * B through Z stop at suffix 3, so code that walks suffixes cannot assume one width for every
     * group.
     */
    public static int resourceIdA = 2131230993;
    /**
     * Within each group the numbered siblings hold rising values after the base, here 2131231479
     * for A0 against 2131230993 for A, but nothing here computes one sibling from another.
     */
    public static int resourceIdA0 = 2131231479;
    /**
     * The suffix-1 column steps by exactly one from A1 at 2131231546 to Z1 at 2131231571. This is
     * a property of the numbers only, so reading a neighbour by adding an offset would depend on
     * values that this class does not guarantee.
     */
    public static int resourceIdA1 = 2131231546;
    public static int resourceIdA2 = 2131231598;
    public static int resourceIdA3 = 2131231743;
    public static int resourceIdA4 = 2131231882;

    /**
     * The initializer gives only the starting value: if any code assigns resourceIdB, every later
     * reader sees the new number, because reads are not inlined at compile time.
     */
    public static int resourceIdB = 2131230994;
    public static int resourceIdB0 = 2131231480;
    public static int resourceIdB1 = 2131231547;
    public static int resourceIdB2 = 2131231599;
    public static int resourceIdB3 = 2131231744;

    /**
     * C keeps the same layout as B, a base plus suffixes 0 through 3, five fields in all.
     */
    public static int resourceIdC = 2131230995;
    public static int resourceIdC0 = 2131231483;
    public static int resourceIdC1 = 2131231548;
    public static int resourceIdC2 = 2131231600;
    public static int resourceIdC3 = 2131231745;

    /**
     * A non-final field is not a constant expression, so none of these ids can be a switch case
     * label; callers have to compare with if-else against the fields instead.
     */
    public static int resourceIdD = 2131230996;
    public static int resourceIdD0 = 2131231486;
    public static int resourceIdD1 = 2131231549;
    public static int resourceIdD2 = 2131231601;
    public static int resourceIdD3 = 2131231746;

    public static int resourceIdE = 2131230997;
    public static int resourceIdE0 = 2131231487;
    public static int resourceIdE1 = 2131231550;
    public static int resourceIdE2 = 2131231602;
    public static int resourceIdE3 = 2131231747;

    public static int resourceIdF = 2131230998;
    public static int resourceIdF0 = 2131231490;
    public static int resourceIdF1 = 2131231551;
    /**
     * The suffix-2 column stops stepping by one here: E2 is 2131231602 and F2 jumps to 2131231615,
     * and the gaps widen from there on.
     */
    public static int resourceIdF2 = 2131231615;
    public static int resourceIdF3 = 2131231748;

    public static int resourceIdG = 2131230999;
    public static int resourceIdG0 = 2131231492;
    public static int resourceIdG1 = 2131231552;
    public static int resourceIdG2 = 2131231622;
    public static int resourceIdG3 = 2131231749;

    /**
     * Upper-case base values rise with the letter but are not contiguous: G is 2131230999 and H
     * jumps to 2131231004, skipping four numbers.
     */
    public static int resourceIdH = 2131231004;
    public static int resourceIdH0 = 2131231496;
    public static int resourceIdH1 = 2131231553;
    public static int resourceIdH2 = 2131231623;
    public static int resourceIdH3 = 2131231750;

    public static int resourceIdI = 2131231005;
    public static int resourceIdI0 = 2131231497;
    public static int resourceIdI1 = 2131231554;
    public static int resourceIdI2 = 2131231625;
    public static int resourceIdI3 = 2131231751;

    public static int resourceIdJ = 2131231006;
    public static int resourceIdJ0 = 2131231498;
    public static int resourceIdJ1 = 2131231555;
    public static int resourceIdJ2 = 2131231626;
    public static int resourceIdJ3 = 2131231752;

    public static int resourceIdK = 2131231007;
    public static int resourceIdK0 = 2131231499;
    public static int resourceIdK1 = 2131231556;
    public static int resourceIdK2 = 2131231629;
    public static int resourceIdK3 = 2131231753;

    public static int resourceIdL = 2131231008;
    public static int resourceIdL0 = 2131231500;
    public static int resourceIdL1 = 2131231557;
    public static int resourceIdL2 = 2131231630;
    public static int resourceIdL3 = 2131231754;

    public static int resourceIdM = 2131231010;
    public static int resourceIdM0 = 2131231501;
    public static int resourceIdM1 = 2131231558;
    public static int resourceIdM2 = 2131231632;
    public static int resourceIdM3 = 2131231757;

    public static int resourceIdN = 2131231011;
    public static int resourceIdN0 = 2131231507;
    public static int resourceIdN1 = 2131231559;
    public static int resourceIdN2 = 2131231633;
    public static int resourceIdN3 = 2131231759;

    public static int resourceIdO = 2131231012;
    public static int resourceIdO0 = 2131231508;
    public static int resourceIdO1 = 2131231560;
    public static int resourceIdO2 = 2131231634;
    public static int resourceIdO3 = 2131231760;

    /**
     * Another base gap: O holds 2131231012 and P holds 2131231025.
     */
    public static int resourceIdP = 2131231025;
    public static int resourceIdP0 = 2131231509;
    public static int resourceIdP1 = 2131231561;
    public static int resourceIdP2 = 2131231636;
    public static int resourceIdP3 = 2131231762;

    public static int resourceIdQ = 2131231026;
    public static int resourceIdQ0 = 2131231510;
    public static int resourceIdQ1 = 2131231562;
    public static int resourceIdQ2 = 2131231638;
    /**
     * The suffix-3 column jumps here as well, from P3 at 2131231762 to Q3 at 2131231822.
     */
    public static int resourceIdQ3 = 2131231822;

    public static int resourceIdR = 2131231029;
    public static int resourceIdR0 = 2131231511;
    public static int resourceIdR1 = 2131231563;
    public static int resourceIdR2 = 2131231643;
    public static int resourceIdR3 = 2131231824;

    public static int resourceIdS = 2131231033;
    public static int resourceIdS0 = 2131231512;
    public static int resourceIdS1 = 2131231564;
    public static int resourceIdS2 = 2131231644;
    public static int resourceIdS3 = 2131231825;

    public static int resourceIdT = 2131231034;
    public static int resourceIdT0 = 2131231513;
    public static int resourceIdT1 = 2131231565;
    public static int resourceIdT2 = 2131231645;
    public static int resourceIdT3 = 2131231826;

    public static int resourceIdU = 2131231037;
    public static int resourceIdU0 = 2131231514;
    public static int resourceIdU1 = 2131231566;
    public static int resourceIdU2 = 2131231647;
    public static int resourceIdU3 = 2131231827;

    public static int resourceIdV = 2131231041;
    public static int resourceIdV0 = 2131231515;
    public static int resourceIdV1 = 2131231567;
    public static int resourceIdV2 = 2131231648;
    public static int resourceIdV3 = 2131231829;

    public static int resourceIdW = 2131231042;
    public static int resourceIdW0 = 2131231516;
    public static int resourceIdW1 = 2131231568;
    public static int resourceIdW2 = 2131231649;
    public static int resourceIdW3 = 2131231835;

    public static int resourceIdX = 2131231043;
    public static int resourceIdX0 = 2131231517;
    public static int resourceIdX1 = 2131231569;
    public static int resourceIdX2 = 2131231662;
    public static int resourceIdX3 = 2131231844;

    public static int resourceIdY = 2131231044;
    public static int resourceIdY0 = 2131231518;
    public static int resourceIdY1 = 2131231570;
    public static int resourceIdY2 = 2131231663;
    public static int resourceIdY3 = 2131231845;

    /**
     * Z closes the upper-case groups, with base 2131231045 and Z3 at 2131231846.
     */
    public static int resourceIdZ = 2131231045;
    public static int resourceIdZ0 = 2131231519;
    public static int resourceIdZ1 = 2131231571;
    public static int resourceIdZ2 = 2131231668;
    public static int resourceIdZ3 = 2131231846;

    /**
     * Each lower-case group has six fields, a base plus suffixes 0 through 4, one more than the
     * upper-case groups B to Z. Its base values, from 2131230916 here to 2131230992 for LowerZ,
     * all sit below the upper-case bases even though they are declared after them.
     */
    public static int resourceIdLowerA = 2131230916;
    /**
     * The suffix-0 column is far from evenly spaced: LowerA0 is 2131231046, LowerF0 is 2131231100
     * and LowerG0 is 2131231180.
     */
    public static int resourceIdLowerA0 = 2131231046;
    /**
     * The lower-case suffix-1 column steps by one from 2131231520 here to 2131231545 for LowerZ1,
     * ending just below A1 at 2131231546.
     */
    public static int resourceIdLowerA1 = 2131231520;
    /**
     * The lower-case suffix-2 column likewise runs one apart from 2131231572 to 2131231597 for
     * LowerZ2, just below A2 at 2131231598.
     */
    public static int resourceIdLowerA2 = 2131231572;
    public static int resourceIdLowerA3 = 2131231671;
    public static int resourceIdLowerA4 = 2131231847;

    public static int resourceIdLowerB = 2131230919;
    public static int resourceIdLowerB0 = 2131231047;
    public static int resourceIdLowerB1 = 2131231521;
    public static int resourceIdLowerB2 = 2131231573;
    public static int resourceIdLowerB3 = 2131231674;
    public static int resourceIdLowerB4 = 2131231850;

    public static int resourceIdLowerC = 2131230931;
    public static int resourceIdLowerC0 = 2131231048;
    public static int resourceIdLowerC1 = 2131231522;
    public static int resourceIdLowerC2 = 2131231574;
    public static int resourceIdLowerC3 = 2131231682;
    public static int resourceIdLowerC4 = 2131231851;

    public static int resourceIdLowerD = 2131230943;
    public static int resourceIdLowerD0 = 2131231049;
    public static int resourceIdLowerD1 = 2131231523;
    public static int resourceIdLowerD2 = 2131231575;
    public static int resourceIdLowerD3 = 2131231683;
    public static int resourceIdLowerD4 = 2131231853;

    public static int resourceIdLowerE = 2131230946;
    public static int resourceIdLowerE0 = 2131231050;
    public static int resourceIdLowerE1 = 2131231524;
    public static int resourceIdLowerE2 = 2131231576;
    public static int resourceIdLowerE3 = 2131231684;
    public static int resourceIdLowerE4 = 2131231855;

    public static int resourceIdLowerF = 2131230947;
    public static int resourceIdLowerF0 = 2131231100;
    public static int resourceIdLowerF1 = 2131231525;
    public static int resourceIdLowerF2 = 2131231577;
    public static int resourceIdLowerF3 = 2131231689;
    public static int resourceIdLowerF4 = 2131231856;

    public static int resourceIdLowerG = 2131230957;
    public static int resourceIdLowerG0 = 2131231180;
    public static int resourceIdLowerG1 = 2131231526;
    public static int resourceIdLowerG2 = 2131231578;
    public static int resourceIdLowerG3 = 2131231691;
    public static int resourceIdLowerG4 = 2131231857;

    public static int resourceIdLowerH = 2131230958;
    public static int resourceIdLowerH0 = 2131231181;
    public static int resourceIdLowerH1 = 2131231527;
    public static int resourceIdLowerH2 = 2131231579;
    public static int resourceIdLowerH3 = 2131231692;
    public static int resourceIdLowerH4 = 2131231858;

    public static int resourceIdLowerI = 2131230961;
    public static int resourceIdLowerI0 = 2131231182;
    public static int resourceIdLowerI1 = 2131231528;
    public static int resourceIdLowerI2 = 2131231580;
    public static int resourceIdLowerI3 = 2131231696;
    public static int resourceIdLowerI4 = 2131231859;

    public static int resourceIdLowerJ = 2131230962;
    /**
     * LowerJ0 breaks its column sharply: LowerI0 is 2131231182 and LowerJ0 is 2131231424.
     */
    public static int resourceIdLowerJ0 = 2131231424;
    public static int resourceIdLowerJ1 = 2131231529;
    public static int resourceIdLowerJ2 = 2131231581;
    public static int resourceIdLowerJ3 = 2131231697;
    public static int resourceIdLowerJ4 = 2131231860;

    public static int resourceIdLowerK = 2131230965;
    public static int resourceIdLowerK0 = 2131231432;
    public static int resourceIdLowerK1 = 2131231530;
    public static int resourceIdLowerK2 = 2131231582;
    public static int resourceIdLowerK3 = 2131231698;
    public static int resourceIdLowerK4 = 2131231861;

    public static int resourceIdLowerL = 2131230966;
    public static int resourceIdLowerL0 = 2131231434;
    public static int resourceIdLowerL1 = 2131231531;
    public static int resourceIdLowerL2 = 2131231583;
    public static int resourceIdLowerL3 = 2131231699;
    public static int resourceIdLowerL4 = 2131231862;

    public static int resourceIdLowerM = 2131230968;
    public static int resourceIdLowerM0 = 2131231436;
    public static int resourceIdLowerM1 = 2131231532;
    public static int resourceIdLowerM2 = 2131231584;
    public static int resourceIdLowerM3 = 2131231706;
    public static int resourceIdLowerM4 = 2131231863;

    public static int resourceIdLowerN = 2131230969;
    public static int resourceIdLowerN0 = 2131231437;
    public static int resourceIdLowerN1 = 2131231533;
    public static int resourceIdLowerN2 = 2131231585;
    public static int resourceIdLowerN3 = 2131231707;
    public static int resourceIdLowerN4 = 2131231864;

    public static int resourceIdLowerO = 2131230971;
    public static int resourceIdLowerO0 = 2131231441;
    public static int resourceIdLowerO1 = 2131231534;
    public static int resourceIdLowerO2 = 2131231586;
    public static int resourceIdLowerO3 = 2131231710;
    public static int resourceIdLowerO4 = 2131231865;

    public static int resourceIdLowerP = 2131230972;
    public static int resourceIdLowerP0 = 2131231442;
    public static int resourceIdLowerP1 = 2131231535;
    public static int resourceIdLowerP2 = 2131231587;
    public static int resourceIdLowerP3 = 2131231715;
    public static int resourceIdLowerP4 = 2131231866;

    public static int resourceIdLowerQ = 2131230976;
    public static int resourceIdLowerQ0 = 2131231444;
    public static int resourceIdLowerQ1 = 2131231536;
    public static int resourceIdLowerQ2 = 2131231588;
    public static int resourceIdLowerQ3 = 2131231716;
    public static int resourceIdLowerQ4 = 2131231867;

    public static int resourceIdLowerR = 2131230977;
    public static int resourceIdLowerR0 = 2131231445;
    public static int resourceIdLowerR1 = 2131231537;
    public static int resourceIdLowerR2 = 2131231589;
    public static int resourceIdLowerR3 = 2131231719;
    public static int resourceIdLowerR4 = 2131231868;

    public static int resourceIdLowerS = 2131230978;
    public static int resourceIdLowerS0 = 2131231446;
    public static int resourceIdLowerS1 = 2131231538;
    public static int resourceIdLowerS2 = 2131231590;
    public static int resourceIdLowerS3 = 2131231720;
    public static int resourceIdLowerS4 = 2131231870;

    public static int resourceIdLowerT = 2131230979;
    public static int resourceIdLowerT0 = 2131231447;
    public static int resourceIdLowerT1 = 2131231539;
    public static int resourceIdLowerT2 = 2131231591;
    public static int resourceIdLowerT3 = 2131231721;
    public static int resourceIdLowerT4 = 2131231871;

    public static int resourceIdLowerU = 2131230981;
    public static int resourceIdLowerU0 = 2131231449;
    public static int resourceIdLowerU1 = 2131231540;
    public static int resourceIdLowerU2 = 2131231592;
    public static int resourceIdLowerU3 = 2131231725;
    public static int resourceIdLowerU4 = 2131231872;

    public static int resourceIdLowerV = 2131230982;
    public static int resourceIdLowerV0 = 2131231450;
    public static int resourceIdLowerV1 = 2131231541;
    public static int resourceIdLowerV2 = 2131231593;
    public static int resourceIdLowerV3 = 2131231727;
    public static int resourceIdLowerV4 = 2131231873;

    public static int resourceIdLowerW = 2131230986;
    public static int resourceIdLowerW0 = 2131231452;
    public static int resourceIdLowerW1 = 2131231542;
    public static int resourceIdLowerW2 = 2131231594;
    public static int resourceIdLowerW3 = 2131231733;
    public static int resourceIdLowerW4 = 2131231874;

    public static int resourceIdLowerX = 2131230987;
    public static int resourceIdLowerX0 = 2131231453;
    public static int resourceIdLowerX1 = 2131231543;
    public static int resourceIdLowerX2 = 2131231595;
    public static int resourceIdLowerX3 = 2131231735;
    public static int resourceIdLowerX4 = 2131231875;

    public static int resourceIdLowerY = 2131230991;
    public static int resourceIdLowerY0 = 2131231464;
    public static int resourceIdLowerY1 = 2131231544;
    public static int resourceIdLowerY2 = 2131231596;
    public static int resourceIdLowerY3 = 2131231741;
    public static int resourceIdLowerY4 = 2131231876;

    public static int resourceIdLowerZ = 2131230992;
    /**
     * LowerZ0, at 2131231478, sits directly below A0 at 2131231479, although the two groups are
     * declared far apart.
     */
    public static int resourceIdLowerZ0 = 2131231478;
    public static int resourceIdLowerZ1 = 2131231545;
    public static int resourceIdLowerZ2 = 2131231597;
    public static int resourceIdLowerZ3 = 2131231742;
    /**
     * LowerZ4 is the last field of the letter groups; the descriptive names below start one after
     * A4's value.
     */
    public static int resourceIdLowerZ4 = 2131231879;

    /**
     * From here the values mostly rise in declaration order, starting at 2131231883, with three
     * exceptions noted below; field order is therefore not a reliable guide to value order.
     */
    public static int AVATAR_FALLBACK = 2131231883;

    /**
     * AVATAR_PLACEHOLDER holds 2131231884 while avatarPlaceholder holds 2131231906, so names that
     * differ only in case are distinct values and cannot be swapped for each other.
     */
    public static int AVATAR_PLACEHOLDER = 2131231884;

    /**
     * BACK_ICON at 2131231885 is distinct from both backArrow at 2131231911 and backIcon at
     * 2131231912.
     */
    public static int BACK_ICON = 2131231885;

    /**
     * BUTTON_BACKGROUND at 2131231886 is likewise distinct from buttonBackground at 2131231918.
     */
    public static int BUTTON_BACKGROUND = 2131231886;

    /**
     * The three lifespan icons hold the consecutive values 2131231887 to 2131231889, in the order
     * DAY, FOREVER, WEEK.
     */
    public static int LIFESPAN_DAY_ICON = 2131231887;

    public static int LIFESPAN_FOREVER_ICON = 2131231888;

    public static int LIFESPAN_WEEK_ICON = 2131231889;

    /**
     * The picker trio runs 2131231890 to 2131231892: background, then selected, then unselected.
     */
    public static int PICKER_BACKGROUND = 2131231890;

    public static int PICKER_SELECTED = 2131231891;

    public static int PICKER_UNSELECTED = 2131231892;

    /**
     * The private toggle pair holds OFF at 2131231893 and ON one above it.
     */
    public static int PRIVATE_TOGGLE_OFF = 2131231893;

    public static int PRIVATE_TOGGLE_ON = 2131231894;

    public static int PROGRESS_ERROR = 2131231895;

    public static int PROGRESS_FRIENDS = 2131231896;

    public static int PROGRESS_PRIVATE = 2131231897;

    public static int TOOLTIP_BACKGROUND_COLOR = 2131231898;

    public static int acceptRequestIcon = 2131231899;

    public static int addFriendIcon = 2131231900;

    /**
     * The values are not contiguous: addFriendIcon is 2131231900 and avatarBackground is
     * 2131231902, so a count or range of values says nothing about how many fields exist.
     */
    public static int avatarBackground = 2131231902;

    public static int avatarError = 2131231903;

    /**
     * avatarFallback at 2131231904 differs from AVATAR_FALLBACK at 2131231883.
     */
    public static int avatarFallback = 2131231904;

    public static int avatarPlaceholder = 2131231906;

    public static int backArrow = 2131231911;

    public static int backIcon = 2131231912;

    public static int becomeFriendsIcon = 2131231913;

    public static int blockUserFirstNoteIcon = 2131231914;

    public static int blockUserSecondNoteIcon = 2131231915;

    public static int blockUserThirdNoteIcon = 2131231916;

    public static int bottomSheetShadow = 2131231917;

    public static int buttonBackground = 2131231918;

    /**
     * Each Active variant here sits one above its plain field: buttonBackground 2131231918 and
     * buttonBackgroundActive 2131231919.
     */
    public static int buttonBackgroundActive = 2131231919;

    /**
     * buttonTextColor, 2131100356, falls far below its neighbours, breaking the ascending run
     * between buttonBackgroundActive at 2131231919 and cancelIcon at 2131231920.
     */
    public static int buttonTextColor = 2131100356;

    /**
     * buttonTextColorActive is again one above its plain field, at 2131100357.
     */
    public static int buttonTextColorActive = 2131100357;

    public static int cancelIcon = 2131231920;

    public static int clearIcon = 2131231921;

    public static int defaultAvatar = 2131231923;

    public static int defaultNotificationIcon = 2131231924;

    public static int emailEditCloseIcon = 2131231925;

    public static int flagPlaceholder = 2131231926;

    public static int gifBadge = 2131231927;

    /**
     * Names mix camelCase and snake_case, as gif_placeholder does next to gifBadge, so any lookup
     * by field name must match the exact spelling.
     */
    public static int gif_placeholder = 2131231928;

    public static int headerBackground = 2131231931;

    public static int highlightBackground = 2131231932;

    public static int highlightBackgroundActive = 2131231933;

    /**
     * icLocked, lockedIcon, lockedThreadIcon and threadLockedIcon hold four different values,
     * 2131231934, 2131231976, 2131231977 and 2131232032, despite their similar names.
     */
    public static int icLocked = 2131231934;

    public static int icPinned = 2131231935;

    public static int icThreadPrivate = 2131231936;

    public static int icThreadPublic = 2131231937;

    public static int icUnlocked = 2131231938;

    public static int icUnpinned = 2131231939;

    public static int ic_close_gray = 2131231943;

    /**
     * The follow icons hold off, off_immutable, on and on_immutable as the consecutive values
     * 2131231947 to 2131231950.
     */
    public static int ic_follow_off = 2131231947;

    public static int ic_follow_off_immutable = 2131231948;

    public static int ic_follow_on = 2131231949;

    public static int ic_follow_on_immutable = 2131231950;

    public static int ic_gif_small = 2131231951;

    /**
     * Unlike the follow set, the share-threads set pairs on with an alternate variant instead of
     * an immutable one; the four values run 2131231958 to 2131231961.
     */
    public static int ic_share_threads_off = 2131231958;

    public static int ic_share_threads_off_immutable = 2131231959;

    public static int ic_share_threads_on = 2131231960;

    public static int ic_share_threads_on_alternate = 2131231961;

    /**
     * iconActive at 2131231965 and iconInactive at 2131231967 bracket iconDrawable at 2131231966.
     */
    public static int iconActive = 2131231965;

    public static int iconDrawable = 2131231966;

    public static int iconInactive = 2131231967;

    /**
     * The image fallback names here, 2131231968 to 2131231970, differ in value from mediaError,
     * postImageError, no_image_default and the other placeholder fields further down.
     */
    public static int imageFailStub = 2131231968;

    public static int imageFallback = 2131231969;

    public static int imagePlaceholder = 2131231970;

    /**
     * The three input backgrounds, plain, error and success, hold the consecutive values
     * 2131231971 to 2131231973.
     */
    public static int inputBackground = 2131231971;

    public static int inputErrorBackground = 2131231972;

    public static int inputSuccessBackground = 2131231973;

    public static int inviteBackground = 2131231974;

    public static int lockedIcon = 2131231976;

    public static int lockedThreadIcon = 2131231977;

    public static int lockedThreadIconActive = 2131231978;

    public static int mediaError = 2131231979;

    public static int mediaPlaceholder = 2131231980;

    public static int navigationBackground = 2131231981;

    public static int no_image_default = 2131231982;

    public static int notification = 2131231983;

    public static int onlineIndicator = 2131231984;

    public static int optionIcon = 2131231985;

    public static int pendingIcon = 2131231986;

    public static int pendingRequestIcon = 2131231987;

    public static int pinnedIcon = 2131231988;

    public static int pinnedOptionIcon = 2131231989;

    public static int pinnedThreadsSection = 2131231990;

    public static int postButtonShape = 2131231993;

    public static int postImageError = 2131231995;

    public static int postImagePlaceholder = 2131231996;

    public static int postShape = 2131231997;

    public static int primaryActionIcon = 2131231998;

    public static int profilePlaceholder = 2131231999;

    public static int reportDivider = 2131232002;

    public static int rippleBackground = 2131232003;

    public static int searchBackground = 2131232004;

    public static int secondaryActionIconLarge = 2131232005;

    public static int secondaryActionIconSmall = 2131232006;

    public static int selectedCheckmark = 2131232007;

    public static int selectedIcon = 2131232008;

    public static int senderPicturePlaceholder = 2131232009;

    public static int settingsIcon = 2131232010;

    public static int shadowedDrawable = 2131232011;

    /**
     * The four code-input shapes, disabled, empty, failed and filled, run 2131232012 to
     * 2131232015.
     */
    public static int shape_code_input_disabled = 2131232012;

    public static int shape_code_input_empty = 2131232013;

    public static int shape_code_input_failed = 2131232014;

    public static int shape_code_input_filled = 2131232015;

    public static int showPersonPostsIcon = 2131232016;

    /**
     * The small-button group spans 2131232017 to 2131232021, three background fields followed by
     * two foreground ones.
     */
    public static int smallButtonBackground = 2131232017;

    public static int smallButtonBackgroundAlternate = 2131232018;

    public static int smallButtonBackgroundPlain = 2131232019;

    public static int smallButtonForeground = 2131232020;

    public static int smallButtonForegroundLight = 2131232021;

    public static int splash_background = 2131232022;

    public static int startSurveyIcon = 2131232023;

    public static int successIcon = 2131232024;

    /**
     * tabActionButton holds 2131363419, far above the values around it and the largest in the
     * class, so it also breaks the ascending run, between successIcon at 2131232024 and
     * tagBackground at 2131232025.
     */
    public static int tabActionButton = 2131363419;

    /**
     * tagBackground and textBackground each have an Active variant one above them, 2131232026 and
     * 2131232028.
     */
    public static int tagBackground = 2131232025;

    public static int tagBackgroundActive = 2131232026;

    public static int textBackground = 2131232027;

    public static int textBackgroundActive = 2131232028;

    public static int threadCoverPlaceholder = 2131232029;

    public static int threadDetailsTooltip = 2131232030;

    public static int threadHeaderBackground = 2131232031;

    public static int threadLockedIcon = 2131232032;

    public static int threadNoCreatorIcon = 2131232033;

    public static int tipArrow = 2131232034;

    public static int tipBackground = 2131232035;

    /**
     * The four tooltip backgrounds run 2131232036 to 2131232039; top_left and top_left_vertical
     * are separate values.
     */
    public static int tooltip_bg_bottom_center = 2131232036;

    public static int tooltip_bg_bottom_right = 2131232037;

    public static int tooltip_bg_top_left = 2131232038;

    public static int tooltip_bg_top_left_vertical = 2131232039;

    public static int unlockedIcon = 2131232040;

    public static int unpinnedIcon = 2131232041;

    public static int unpinnedThreadsSection = 2131232042;

    public static int unselectedIcon = 2131232043;

    public static int user_default_group = 2131232044;

    public static int user_default_logo = 2131232045;

    public static int videoBadge = 2131232046;

    public static int windowBackground = 2131232047;

    /**
     * The sticker icons break the alphabetical order of the names before them; they follow
     * windowBackground at 2131232047 after a skipped value, running 2131232049 to 2131232054.
     */
    public static int stickerAngryIcon = 2131232049;

    public static int stickerHahaIcon = 2131232050;

    public static int stickerLikeIcon = 2131232051;

    public static int stickerLoveIcon = 2131232052;

    public static int stickerSadIcon = 2131232053;

    public static int stickerWowIcon = 2131232054;

    /**
     * The reaction and share button icons continue directly after the stickers, at 2131232055 and
     * 2131232056.
     */
    public static int reactionButtonIcon = 2131232055;

    public static int shareButtonIcon = 2131232056;

    /**
     * The flash icons, auto, off and on, end the declarations at 2131232069 to 2131232071, after a
     * gap of twelve numbers; the largest value in the class is still tabActionButton's.
     */
    public static int flashAutoIcon = 2131232069;

    public static int flashOffIcon = 2131232070;

    public static int flashOnIcon = 2131232071;
}
