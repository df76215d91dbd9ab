package unnamed;

public final class BitField {
    static {
        // Return values are discarded; pack(3, 2), for example, is 26.
        pack(1, 3);
        pack(1, 4);
        pack(2, 0);
        pack(3, 2);
    }

    static int getLowBits(int value) {
        return value & 7;
    }

    public static int getHighBits(int value) {
        return value >>> 3;
    }

    // Combines a value shifted left by three bits with three low bits.
    static int pack(int high, int low) {
        // low must be 0–7, or it overlaps the shifted high bits.
        return (high << 3) | low;
    }
}
