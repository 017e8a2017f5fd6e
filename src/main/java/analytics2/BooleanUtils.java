/*
 * Maps true to 1 and false to 0, so flags reach the backends as Integer values.
 */
package analytics2;

public abstract class BooleanUtils {
    public static final int toInt(boolean bls){
        if(bls){
            return 1;
            
        }else {
                
            return 0;
        }
        
    }
    
}
