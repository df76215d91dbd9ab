/*
 * Four static methods form two inverse pairs of affine maps between power scales.
 */
package unnamed;

/**
 * Linear conversions between two power scales; zero always maps to zero.
 */
public class UnitScaleConverter {


    /**
     * Slope 3 about 8 → 25, so 10 gives 31, and toLinearScale(31) returns 10.
     */
    public static double fromLinearScale( double power ) {
        return power == 0 ? 0 : 25.0 + ( power - 8.0 ) * 3.0 ;
    }

    /**
     * Each 3.62 above 194 adds 1, so 201.24 gives 32.
     */
    public static double fromAlternateScale( double power ) {
        return power == 0 ? 0 : 30.0 + ( power - 194.0 ) / 3.62 ;
    }

    public static double toLinearScale( double power ) {
        return power == 0 ? 0 : 8.0 + ( power - 25.0 ) / 3.0 ;
    }

    public static double toAlternateScale( double power ) {
        return power == 0 ? 0 : 194.0 + ( power - 30.0 ) * 3.62 ;
    }

}
