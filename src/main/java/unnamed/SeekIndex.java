package unnamed;

import java.util.Arrays;

/**
 * Index of the chunks of one stream: records chunk positions for seeking and passes chunk data
 * to the output.
 */
public final class SeekIndex {
	
	/** Builds a chunk id from the two digits of the stream number and a type tag. */
	public static int encodeHeader(int streamId, int tag) {
		// Puts the tens digit as ASCII in the low byte and the units digit in the next byte, ORed
		// into the tag. For example, 3 with tag 0x62770000 gives 0x62773330. Only values 0 to 99
		// give two digits.
		return tag | ((streamId / 10 + '0') | ((streamId % 10 + '0') << 8));
	}

  public final long durationUs;
	public final int timescale;
	public final TrackSink output;
	public final int firstHeader;
	public final int secondHeader;

	public int count;
	public long[] timesUs;
	public int[] offsets;

	public int bytesPerSample;
	public int remainingBytes;
	public int sampleIndex;
	public int currentOffset;

	public SeekIndex(int c, int mux, long inputLength, int inputTimescale, TrackSink inputOutput) {
		durationUs = inputLength;
		timescale = inputTimescale;
		output = inputOutput;

		// Any mux other than 1 is treated as 2, which accepts two header tags; mux 1 accepts one,
		// and secondHeader is then -1.
		if (mux != 1) mux = 2;

		firstHeader = encodeHeader(c, mux == 2 ? 0x63640000 : 0x62770000);
		secondHeader = (mux == 2) ? encodeHeader(c, 0x62640000) : -1;

		// Starts with 512 slots; addEntry grows the arrays by half again when they are full.
		timesUs = new long[512];
		offsets = new int[512];
	}

	public final SeekPositions getSeekPoints(long timeUs) {
		// Converts the time to a sample index. sampleToTimeUs(1) must be nonzero, or this throws
		// ArithmeticException.
		int start = (int)(timeUs / sampleToTimeUs(1));

		int seekIndex = SearchUtil.floorSearch(offsets, start, true, true);
		if (offsets[seekIndex] == start) {
			SeekPosition seekPoint = getSeekPoint(seekIndex);
			return new SeekPositions(seekPoint, seekPoint);
		} else {
			SeekPosition seekPoint = getSeekPoint(seekIndex);
			seekIndex = seekIndex + 1;
			// This bound assumes trimToSize has run, so that the array length equals count.
			return (seekIndex < timesUs.length) ? new SeekPositions(seekPoint, getSeekPoint(seekIndex)) : new SeekPositions(seekPoint, seekPoint);
		}
	}

	/**
	 * Stores the current sample offset with its time. Both arrays must stay ascending, because
	 * they are binary-searched.
	 */
	public final void addEntry(long timeUs) {
		if (count == offsets.length) {
			timesUs = Arrays.copyOf(timesUs, timesUs.length * 3 / 2);
			offsets = Arrays.copyOf(offsets, offsets.length * 3 / 2);
		}
		timesUs[count] = timeUs;
		offsets[count] = currentOffset;
		count++;
	}

	public final void trimToSize() {
		timesUs = Arrays.copyOf(timesUs, count);
		offsets = Arrays.copyOf(offsets, count);
	}

	public final void advanceOffset() {
		currentOffset++;
	}

	public final void setBytesPerSample(int bytesPerSample) {
		this.bytesPerSample = bytesPerSample;
		remainingBytes = bytesPerSample;
	}

	public final void findSampleIndex(long timeUs) {
		int tmp = count == 0 ? 0 : offsets[SearchUtil.floorSearchLong(timesUs, timeUs, true, true)];
		sampleIndex = tmp;
	}

	public final boolean matchesHeader(int header) {
		boolean headerMatch = (firstHeader == header) || (secondHeader == header);

		return headerMatch;
	}

	/**
	 * Passes as much remaining data from {@code input} as possible to the output. When a sample
	 * is complete it is committed to the output with the current sample index.
	 *
	 * @param input the source to read from.
	 * @return True if an entire sample has been read.
	 */
	public final boolean readSample(ChunkInput input) {
		remainingBytes = remainingBytes - output.writeData(input, remainingBytes, false);
		boolean endOfSample = (remainingBytes == 0);

		if (endOfSample) {
			// A zero-sized sample is not committed, but the sample index still advances.
			if (bytesPerSample > 0) {
				long timeUs = sampleToTimeUs(sampleIndex);
				// The flags are 1 only when this sample index is a recorded entry.
				int sampleOffset = Arrays.binarySearch(offsets, sampleIndex) >= 0 ? 1 : 0;

				output.commitSample(timeUs, sampleOffset, bytesPerSample, 0, null);
			}
			sampleIndex = sampleIndex + 1;
		}

		return endOfSample;
	}

	public final long sampleToTimeUs(int sampleIndex) {
		// Multiplies before dividing to keep precision. For example, durationUs 1,000,000 and
		// timescale 25 give 2,000,000 µs for sample 50.
		return (durationUs * sampleIndex) / timescale;
	}

	public final SeekPosition getSeekPoint(int index) {
		// The per-sample duration is truncated first, so the position can drift below the exact
		// value.
		long position = (long)offsets[index] * sampleToTimeUs(1);
		return new SeekPosition(position, timesUs[index]);
	}
}
