/*
 * Arithmetic over a binary Galois field. Addition is XOR, and multiplication, inversion and
 * logarithms go through exp/log tables generated by doubling and reducing by the primitive
 * polynomial. The tables and the shared zero and one polynomials are built lazily by whichever
 * accessor first calls ensureInitialized. The static instances cover common sizes. generatorBase
 * is only stored and returned here, not used in any of the arithmetic.
 */
package unnamed;

public final class GaloisField {

    public static final GaloisField FIELD_4096 =
            new GaloisField(0x1069, 4096, 1);       // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1024 =
            new GaloisField(0x409, 1024, 1);        // x^10 + x^3 + 1
    public static final GaloisField FIELD_64 =
            new GaloisField(0x43, 64, 1);           // x^6 + x + 1
    public static final GaloisField FIELD_16 =
            new GaloisField(0x13, 16, 1);           // x^4 + x + 1
    public static final GaloisField FIELD_256_PRIMITIVE_285 =
            new GaloisField(0x11D, 256, 0);         // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField FIELD_256_PRIMITIVE_301 =
            new GaloisField(0x12D, 256, 1);   // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField FIELD_256_DEFAULT = FIELD_256_PRIMITIVE_301;
    public static final GaloisField FIELD_64_DEFAULT = FIELD_64;

    private final int size;
    private final int primitive;
    private final int generatorBase;
    private boolean initialized = false;
    private int[] expTable;
    private int[] logTable;
    private GaloisPoly zeroPoly;
    private GaloisPoly onePoly;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // tables are otherwise built lazily on first use
        if (size <= 0) {
            initialize();
        }
    }

    private void ensureInitialized() {
        if (!initialized) {
            initialize();
        }
    }

    /**
     * Each step doubles x and, when it leaves the field, XORs in the primitive polynomial. For
     * FIELD_16 the values go 1, 2, 4, 8, then 16 ^ 0x13 = 3, masked to 3.
     */
    private void initialize() {
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = x << 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                // The mask keeps x below size, which assumes size is a power of two.
                x &= size - 1;
            }
        }
        // The loop stops before the last entry because, for a primitive polynomial,
        // expTable[size-1] wraps back to 1 and would overwrite logTable[1] = 0 with size-1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zeroPoly = new GaloisPoly(this, new int[]{0});
        onePoly = new GaloisPoly(this, new int[]{1});
        initialized = true;
    }

    /**
     * In characteristic 2, addition and subtraction are the same operation.
     */
    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    int exp(int a) {
        ensureInitialized();
        return expTable[a];
    }

    int log(int a) {
        ensureInitialized();
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    int inverse(int a) {
        ensureInitialized();
        if (a == 0) {
            throw new ArithmeticException();
        }
        // If a = α^k, its inverse is α^(size-1-k). In GF(16), 3 has log 4, so its inverse is
        // expTable[11].
        return expTable[size - logTable[a] - 1];
    }

    int multiply(int a, int b) {
        ensureInitialized();
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size-1 because α^(size-1) = 1. In GF(16), logs 14 and 3 give index
        // 17 % 15 = 2.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getSize() {
        return size;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    GaloisPoly getZero() {
        ensureInitialized();
        return zeroPoly;
    }

    GaloisPoly getOne() {
        ensureInitialized();
        return onePoly;
    }

    /**
     * Index 0 holds the coefficient and the rest stay zero. A zero coefficient returns the shared
     * zero polynomial whatever the degree.
     */
    GaloisPoly buildMonomial(int degree, int coefficient) {
        ensureInitialized();
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
