package unnamed;

import java.util.List;

/**
 * Encodes the given PitchSet list into a BitArray object, 12 bits per set.
 */
final class BitSetEncoder {

	/**
	 * The list must be non-empty and its first entry must have a secondary set.
	 */
	static BitArray toBitSet (List<PitchSet> sequences) {
		// The first entry adds one set and later entries add two, except the last when it has no
		// secondary. For example, 3 entries with a bare last one give 4 sets, or 48 bits.
		int bitSetSize = (sequences.size() << 1) - 1;
		if (sequences.get (sequences.size() - 1).getSecondary() == null) {
			bitSetSize--;
		}
		BitArray encoded = new BitArray (bitSetSize * 12);
		int offset = 0;

		// Encode the secondary set of the first entry.
		int x = sequences.get (0).getSecondary().getFlags();
		// Writes only the low 12 flag bits, most significant first.
		for (int i = 11; i >= 0; --i, ++offset) {
			if ((1 << i & x) != 0) {
				encoded.set (offset);
			}
		}

		// Encode the rest.
		for (int i = 1; i < sequences.size(); ++i) {
			PitchSet sequence = sequences.get (i);
			x = sequence.getPrimary().getFlags();
			for (int j = 11; j >= 0; --j, ++offset) {
				if ((1 << j & x) != 0) {
					encoded.set (offset);
				}
			}
			if (sequence.getSecondary() != null) {
				x = sequence.getSecondary().getFlags();
				for (int j = 11; j >= 0; --j, ++offset) {
					if ((1 << j & x) != 0) {
						encoded.set (offset);
					}
				}
			}
		}

		return encoded;
	}

}
