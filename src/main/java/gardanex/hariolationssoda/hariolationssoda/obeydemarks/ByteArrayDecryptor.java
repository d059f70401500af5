/*
 * Unpacks data tagged with a marker. Bytes 16 to 31 must read as the marker text, bytes 32 to 47
 * hold a key masked with a fixed XOR key, and bytes 48 onward are the payload. The payload is
 * undone with one cipher round over 32-bit words packed little-endian into longs, then trimmed by
 * a trailing pad count. Input without the marker, or any input that throws, comes back unchanged.
 */
package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ByteArrayDecryptor {

    /**
     * Packs bytes little-endian, four per long, in the low 32 bits: bytes 01 02 03 04 05 06 07 08
     * give 0x04030201 and 0x08070605. Inputs under four bytes still get two longs.
     */
    public final long[] toLongArray(byte[] data, boolean includeLength) {
        int n = data.length;
        int m = n & 3;
        int result = ((n < 4) ? 2 : (n >> 2) + (includeLength ? 1 : 0));
        long[] longArray = new long[result];

        for (int i = 0; i < n; ++i) {
            // The & 0xFFL mask stops a negative byte from sign-extending into the higher bits.
            longArray[i >>> 2] |= ((data[i] & 0xFFL) << ((i & 3) * 8));
        }

        if (includeLength) {
            int n1 = 4 - m;
            // inputs shorter than one word get four more padding bytes
            int n2 = ((n < 4) ? n1 + 4 : n1);
            // Each pad byte holds the pad count n2: six input bytes give n2 of 2, so two bytes of
            // value 2 are appended.
            for (int i = n; i < n + n2; ++i) {
                longArray[i >>> 2] |= ((long) (n2 << ((i & 3) * 8)));
            }
        }

        return longArray;
    }

    public byte[] decrypt(byte[] data) {
        try {
            // Data under 16 bytes makes copyOfRange throw, and the outer catch then returns data
            // as is.
            String marker = new String(Arrays.copyOfRange(data, 16, 32), StandardCharsets.UTF_8);

            if(marker.equals("onepieceencrypts")){

                byte[] dRaw = Arrays.copyOfRange(data, 48, data.length);
                byte[] kRaw = Arrays.copyOfRange(data, 32, 48);
                long[] dLong = toLongArray(dRaw, false);

                //XOR Decrypt kRaw
                try {
                    final byte[] byte_key = "XOR_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
                    int keylength = byte_key.length;
                    for (int i = 0; i < kRaw.length; i++) {
                        // Both keys are 16 bytes long, so each masked key byte is XORed with
                        // exactly one fixed key byte.
                        kRaw[i] = (byte) (kRaw[i] ^ byte_key[i % keylength]);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                long[] kLong = toLongArray(kRaw, false);


                //BTEA Decrypt
                byte[] outArray;
                long DELTA = 0x9E3779B9L;
                int n = dLong.length - 1;
                long y, z, sum, e;
                long rounds, p;
                // sum starts at one DELTA and the loop stops once it drops to zero, so the loop
                // body runs exactly one round.
                rounds = 1;
                sum = rounds * DELTA;
                y = dLong[0];

                do {
                    e = (sum >>> 2) & 3;
                    // Words run from the last down to index 1, each taking its lower neighbour as
                    // z and the word just changed as y; word 0 then takes the last word as z, with
                    // p at 0.
                    for (p = n; p > 0; p--) {
                        z = dLong[(int) (p - 1)];
                        y = dLong[(int) p] -= mix(sum, y, z, p, e, kLong);
                    }
                    z = dLong[n];
                    y = dLong[0] -= mix(sum, y, z, p, e, kLong);
                } while ((sum -= DELTA) != 0);

                // Writes the low 32 bits of each word back as four little-endian bytes, mirroring
                // toLongArray.
                outArray = new byte[4 * dLong.length];
                for (int i = 0; i < dLong.length; i++) {
                    outArray[i * 4] = (byte) (dLong[i] & 0xFF);
                    outArray[i * 4 + 1] = (byte) (dLong[i] >>> 8 & 0xFF);
                    outArray[i * 4 + 2] = (byte) (dLong[i] >>> 16 & 0xFF);
                    outArray[i * 4 + 3] = (byte) (dLong[i] >>> 24 & 0xFF);
                }
                //Remove extra bytes for padding
                byte[] outPut = Arrays.copyOfRange(outArray, 0, outArray.length - outArray[outArray.length - 1]);

                return outPut;

            }else {
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Shifts run on int copies of y and z, and p & 3 XOR e picks one of four key words. Because +
     * binds tighter than ^, the result is the sum of the first two terms XORed with left plus
     * right.
     */
    public final long mix(long sum, long y, long z, long p, long e, long[] k) {
        int zInt = (int) z;
        int yInt = (int) y;
        long left = toUnsigned(zInt >>> 5 ^ yInt << 2);
        long right = toUnsigned(zInt << 4 ^ yInt >>> 3);
        return (int) (y ^ sum) + toUnsigned((int) (z ^ k[(int) (p & 3L ^ e)])) ^ left + right;
    }

    /**
     * Masks to the low 32 bits so a negative int becomes its unsigned value; for example, -1 gives
     * 4294967295.
     */
    public long toUnsigned(int value) {
        return value & 0xFFFFFFFFL;
    }
}
