/*
 * Reads Opus audio from Ogg packets: readHeaders builds the track format from the identification
 * header and merges comment metadata from the tags header, and readGranuleTimeUs turns each
 * packet's duration into microseconds. tagsRead makes the tags header be parsed once;
 * setFlushing(true) clears it so the header is parsed again.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OpusReader extends OggPacketReader {

    public static final byte[] OPUS_HEAD;
    public static final byte[] OPUS_TAGS;
    public boolean tagsRead;

    @Override
    public final long readGranuleTimeUs(DataInputReader c) {
        return toTimeUs(OpusHeaders.getPacketDuration(c.getData()));
    }

    @Override
    public final void setFlushing(boolean z) {
        super.setFlushing(z);
        if (z) {
            this.tagsRead = false;
        }
    }

    static {
        byte[] bArr = {};
        OPUS_HEAD = bArr;
        byte[] bArr2 = {};
        OPUS_TAGS = bArr2;
    }

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean readHeaders(DataInputReader c, long j, HeaderSetup setup) throws MalformedDataException {
        if (peekMatches(c, OPUS_HEAD)) {
            byte[] copyOf = Arrays.copyOf(c.getData(), c.limit());
            // Byte 9 of the identification header is the channel count, masked with 255 so it is
            // read as unsigned.
            int i = copyOf[9] & 255;
            List initData = OpusHeaders.buildInitializationData(copyOf);
            // Only the first identification header builds the format; later ones leave it as is.
            if (setup.format != null) {
                return true;
            }
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.setMimeType("audio/opus");
            builder.setChannelCount(i);
            builder.setSampleRate(48000);
            builder.setInitializationData(initData);
            setup.format = builder.build();
            return true;
        } else if (!peekMatches(c, OPUS_TAGS)) {
            Checks.checkNotNull(setup.format);
            // False means the packet is not a header, so header reading is over and the format
            // must already be set, as the annotation states.
            return false;
        } else {
            Checks.checkNotNull(setup.format);
            if (this.tagsRead) {
                return true;
            }
            this.tagsRead = true;
            // Skips the 8 bytes that peekMatches compared before the comment header is read.
            c.skipBytes(8);
            TrackMetadata metadata = CommentHeaders.parseMetadata(FixedList.copyOf(CommentHeaders.readCommentHeader(c, false, false).comments));
            if (metadata == null) {
                return true;
            }
            TrackFormatBuilder formatBuilder = setup.format.toBuilder();
            formatBuilder.setMetadata(metadata.appendEntriesFrom(setup.format.metadata));
            setup.format = formatBuilder.build();
            return true;
        }
    }

    public static boolean matchesOpusHead(DataInputReader c) {
        return peekMatches(c, OPUS_HEAD);
    }

    public static boolean peekMatches(DataInputReader c, byte[] bArr) {
        if (c.bytesLeft() < 8) {
            return false;
        }
        int j = c.getPosition();
        // Reads 8 bytes and then restores the position, so the check never consumes data from the
        // reader.
        byte[] bArr2 = new byte[8];
        c.readBytes(bArr2, 0, 8);
        c.setPosition(j);
        return Arrays.equals(bArr2, bArr);
    }
}
