/*
 * Rebuilds a fixed 1166-byte array one position at a time. buildKey starts from a zero-filled
 * buffer and visits each index in ascending order, writing candidate values into it until sha1_32
 * of the whole buffer equals a hard-coded 32-bit target. sha1_32 hashes its input with SHA-1,
 * packs the first four digest bytes into a big-endian int, and returns 0 if hashing throws. The
 * hash covers the entire array, so each step depends on every byte settled before it and on the
 * still-zero bytes after it. No state exists outside the local buffer, so each call is independent
 * and builds its own array.
 */
package com.faceunity.beautycontrolview;

import java.security.MessageDigest;

public class authpack {
    /**
     * Reduces a SHA-1 digest of buf to a signed int built from digest bytes 0 to 3, most
     * significant first. buildKey uses this 32-bit prefix as its only test for whether a candidate
     * byte is accepted. Only these four of the digest's twenty bytes take part, so two inputs
     * whose digests share their first four bytes compare equal here.
     */
    public static int sha1_32(byte[] buf) {
    	try {
			// getInstance runs on every call, so each invocation works with a fresh MessageDigest
			// and carries no state over from earlier calls. buildKey calls this once per candidate
			// tried, and every call hashes all 1166 bytes.
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			// digest(buf) hashes the array exactly as it stands at the moment of the call and
			// returns a new array. Writes that the caller makes to buf afterwards do not change
			// this code.
			byte[] code = digest.digest(buf);
			// Masking with 0xFF turns each signed byte into 0 to 255 before the shift. Without the
			// mask a byte such as -1 would sign-extend to 0xFFFFFFFF and overwrite the upper bits.
			// The four shifted fields do not overlap, so + gives the same result as bitwise OR.
			// Example: digest bytes 0x80 0x00 0x00 0x01 give 0x80000001, which is -2147483647 as
			// an int. Any first byte of 0x80 or more makes the result negative, which is why many
			// targets in buildKey are negative.
			int v = ((code[0] & 0xFF) << 24) + ((code[1] & 0xFF) << 16) + ((code[2] & 0xFF) << 8) + ((code[3] & 0xFF) << 0);
			return v;
		} catch (Exception e) {
			// Every exception maps to 0, for example one thrown for a null buf or for an algorithm
			// name the runtime does not provide. When hashing fails this way, each call returns 0,
			// and no comparison against a nonzero target in buildKey can succeed.
			return 0;
		}
    }

    // Each byte is recovered by trying a small range of values until the
    // first 32 bits of the SHA-1 of the whole buffer match the expected value.
    public static byte[] buildKey() {
        // Every comparison below hashes all 1166 bytes, so changing this length changes every hash
        // that the loops compare. Java zero-fills a new array, and the first loop depends on that:
        // it hashes a buffer whose bytes from index 1 onward are all zero.
        byte[] buf = new byte[1166];
        // Tries i from -5 to 15, which is 21 candidates. As unsigned bytes these are 251 to 255
        // followed by 0 to 15. The break keeps the first value that matches. If none matches, the
        // loop ends with buf[0] holding 15, the last value written, and the later loops carry on
        // from that value without any signal.
        for (int i = -5; i < 16; i++)
        {
            // The candidate is stored into the live buffer before hashing. The hash therefore sees
            // it together with buf[1] to buf[1165], which are all still zero at this point.
            buf[0] = (byte)i;
            // The test compares only the 32-bit prefix value. Candidates are tried in ascending
            // order, so if two values in range share the same prefix, the smaller one stops the
            // loop first.
            if (authpack.sha1_32(buf) == 1270390554) {
                // Leaving here keeps buf[0] at the matching value. Without the break, the next
                // iteration would overwrite it with the next candidate and the match would be
                // lost.
                break;
            }
        }
        // From this loop on, each hash also includes the bytes already settled above. If buf[0]
        // held a different value, every candidate here would be hashed as a different input. The
        // range -17 to 8 gives 26 candidates. If none matches, buf[1] ends at 8.
        for (int i = -17; i < 9; i++)
        {
            buf[1] = (byte)i;
            if (authpack.sha1_32(buf) == 1942462021) {
                break;
            }
        }
        // Candidates are -42 to -32, eleven in all, which are 214 to 224 as unsigned bytes. The
        // cast (byte)i is exact because every bound in this method lies within -128 to 127.
        for (int i = -42; i < -31; i++)
        {
            buf[2] = (byte)i;
            if (authpack.sha1_32(buf) == 149446224) {
                break;
            }
        }
        // Tries 29 to 41, 13 values. The loops must run in index order. Swapping two loops would
        // change the buffer each target is compared against, so the bytes settled after that point
        // would differ.
        for (int i = 29; i < 42; i++)
        {
            buf[3] = (byte)i;
            if (authpack.sha1_32(buf) == -597375529) {
                break;
            }
        }
        // Tries 101 to 108, eight candidates. If none matches, buf[4] stays at 108.
        for (int i = 101; i < 109; i++)
        {
            buf[4] = (byte)i;
            if (authpack.sha1_32(buf) == -1060021680) {
                break;
            }
        }
        // Tries -87 to -77, eleven candidates, which are unsigned 169 to 179. If none matches,
        // buf[5] is left at -77.
        for (int i = -87; i < -76; i++)
        {
            buf[5] = (byte)i;
            if (authpack.sha1_32(buf) == -197213495) {
                break;
            }
        }
        for (int i = 73; i < 84; i++)
        {
            buf[6] = (byte)i;
            if (authpack.sha1_32(buf) == -1237934457) {
                break;
            }
        }
        for (int i = 104; i < 116; i++)
        {
            buf[7] = (byte)i;
            if (authpack.sha1_32(buf) == 1455098847) {
                break;
            }
        }
        for (int i = 87; i < 98; i++)
        {
            buf[8] = (byte)i;
            if (authpack.sha1_32(buf) == -1786865833) {
                break;
            }
        }
        for (int i = -39; i < -22; i++)
        {
            buf[9] = (byte)i;
            if (authpack.sha1_32(buf) == -1153005822) {
                break;
            }
        }
        // Tries 95 to 113, 19 candidates. If none matches, buf[10] holds 113 and the hashes for
        // later indices include that value.
        for (int i = 95; i < 114; i++)
        {
            buf[10] = (byte)i;
            if (authpack.sha1_32(buf) == 1637941937) {
                break;
            }
        }
        for (int i = -25; i < -2; i++)
        {
            buf[11] = (byte)i;
            if (authpack.sha1_32(buf) == -781686676) {
                break;
            }
        }
        // Starts at -128, the smallest byte value, and tries six candidates up to -123. If none
        // matches, buf[12] ends at -123.
        for (int i = -128; i < -121; i++)
        {
            buf[12] = (byte)i;
            if (authpack.sha1_32(buf) == 1876208407) {
                break;
            }
        }
        for (int i = -122; i < -112; i++)
        {
            buf[13] = (byte)i;
            if (authpack.sha1_32(buf) == 1618079621) {
                break;
            }
        }
        for (int i = -117; i < -93; i++)
        {
            buf[14] = (byte)i;
            if (authpack.sha1_32(buf) == -1256129168) {
                break;
            }
        }
        // Tries -20 to -9, twelve candidates, unsigned 236 to 247. If none matches, buf[15] is -9.
        for (int i = -20; i < -8; i++)
        {
            buf[15] = (byte)i;
            if (authpack.sha1_32(buf) == -911545614) {
                break;
            }
        }
        for (int i = 76; i < 81; i++)
        {
            buf[16] = (byte)i;
            if (authpack.sha1_32(buf) == 953163466) {
                break;
            }
        }
        for (int i = 2; i < 30; i++)
        {
            buf[17] = (byte)i;
            if (authpack.sha1_32(buf) == -201032143) {
                break;
            }
        }
        for (int i = -55; i < -50; i++)
        {
            buf[18] = (byte)i;
            if (authpack.sha1_32(buf) == 410018633) {
                break;
            }
        }
        for (int i = -127; i < -110; i++)
        {
            buf[19] = (byte)i;
            if (authpack.sha1_32(buf) == 1703416799) {
                break;
            }
        }
        // Tries -113 to -97, 17 candidates, which are 143 to 159 unsigned. If none matches,
        // buf[20] is left at -97.
        for (int i = -113; i < -96; i++)
        {
            buf[20] = (byte)i;
            if (authpack.sha1_32(buf) == 1057628112) {
                break;
            }
        }
        for (int i = -114; i < -95; i++)
        {
            buf[21] = (byte)i;
            if (authpack.sha1_32(buf) == 596219819) {
                break;
            }
        }
        for (int i = -67; i < -52; i++)
        {
            buf[22] = (byte)i;
            if (authpack.sha1_32(buf) == 1382064832) {
                break;
            }
        }
        for (int i = 94; i < 112; i++)
        {
            buf[23] = (byte)i;
            if (authpack.sha1_32(buf) == 2122022603) {
                break;
            }
        }
        for (int i = -49; i < -35; i++)
        {
            buf[24] = (byte)i;
            if (authpack.sha1_32(buf) == 516643122) {
                break;
            }
        }
        // Tries 22 to 34, 13 candidates. If none matches, buf[25] ends at 34.
        for (int i = 22; i < 35; i++)
        {
            buf[25] = (byte)i;
            if (authpack.sha1_32(buf) == -2018789879) {
                break;
            }
        }
        for (int i = -35; i < -16; i++)
        {
            buf[26] = (byte)i;
            if (authpack.sha1_32(buf) == -638604021) {
                break;
            }
        }
        for (int i = 30; i < 47; i++)
        {
            buf[27] = (byte)i;
            if (authpack.sha1_32(buf) == 1221468171) {
                break;
            }
        }
        for (int i = 105; i < 115; i++)
        {
            buf[28] = (byte)i;
            if (authpack.sha1_32(buf) == -525396470) {
                break;
            }
        }
        for (int i = -23; i < -11; i++)
        {
            buf[29] = (byte)i;
            if (authpack.sha1_32(buf) == -105551389) {
                break;
            }
        }
        // Tries 14 to 29, sixteen candidates. If none matches, buf[30] ends at 29.
        for (int i = 14; i < 30; i++)
        {
            buf[30] = (byte)i;
            if (authpack.sha1_32(buf) == -594948438) {
                break;
            }
        }
        for (int i = 100; i < 125; i++)
        {
            buf[31] = (byte)i;
            if (authpack.sha1_32(buf) == -1782218594) {
                break;
            }
        }
        // Only three candidates, 34 to 36. The narrower a range is, the fewer hashes this index
        // costs: here at most three SHA-1 passes over 1166 bytes.
        for (int i = 34; i < 37; i++)
        {
            buf[32] = (byte)i;
            if (authpack.sha1_32(buf) == 1954441692) {
                break;
            }
        }
        for (int i = -12; i < 10; i++)
        {
            buf[33] = (byte)i;
            if (authpack.sha1_32(buf) == -73275576) {
                break;
            }
        }
        for (int i = 68; i < 88; i++)
        {
            buf[34] = (byte)i;
            if (authpack.sha1_32(buf) == -1533256321) {
                break;
            }
        }
        // The bound 128 is exclusive, so the last value tried is 127, the largest byte value. The
        // cast (byte)128 would wrap to -128, but it is never reached. Sixteen candidates, 112 to
        // 127.
        for (int i = 112; i < 128; i++)
        {
            buf[35] = (byte)i;
            if (authpack.sha1_32(buf) == -1539568361) {
                break;
            }
        }
        // Tries -1 to 11. The range includes 0, the value buf[36] already holds, so one of these
        // hashes equals the hash of the buffer as it stood before this loop began.
        for (int i = -1; i < 12; i++)
        {
            buf[36] = (byte)i;
            if (authpack.sha1_32(buf) == -1179276343) {
                break;
            }
        }
        for (int i = -91; i < -72; i++)
        {
            buf[37] = (byte)i;
            if (authpack.sha1_32(buf) == -1397037228) {
                break;
            }
        }
        for (int i = 94; i < 116; i++)
        {
            buf[38] = (byte)i;
            if (authpack.sha1_32(buf) == 1790687947) {
                break;
            }
        }
        for (int i = 60; i < 78; i++)
        {
            buf[39] = (byte)i;
            if (authpack.sha1_32(buf) == 1548319952) {
                break;
            }
        }
        // Tries 110 to 127, 18 candidates. If none matches, buf[40] ends at 127.
        for (int i = 110; i < 128; i++)
        {
            buf[40] = (byte)i;
            if (authpack.sha1_32(buf) == 1939344835) {
                break;
            }
        }
        for (int i = 25; i < 31; i++)
        {
            buf[41] = (byte)i;
            if (authpack.sha1_32(buf) == 1073807715) {
                break;
            }
        }
        for (int i = -84; i < -75; i++)
        {
            buf[42] = (byte)i;
            if (authpack.sha1_32(buf) == 1528413890) {
                break;
            }
        }
        for (int i = -69; i < -61; i++)
        {
            buf[43] = (byte)i;
            if (authpack.sha1_32(buf) == -643262025) {
                break;
            }
        }
        for (int i = -82; i < -76; i++)
        {
            buf[44] = (byte)i;
            if (authpack.sha1_32(buf) == -73939997) {
                break;
            }
        }
        // Five candidates, 109 to 113. If none matches, buf[45] is 113.
        for (int i = 109; i < 114; i++)
        {
            buf[45] = (byte)i;
            if (authpack.sha1_32(buf) == 531686942) {
                break;
            }
        }
        for (int i = -52; i < -44; i++)
        {
            buf[46] = (byte)i;
            if (authpack.sha1_32(buf) == 699292172) {
                break;
            }
        }
        for (int i = 95; i < 99; i++)
        {
            buf[47] = (byte)i;
            if (authpack.sha1_32(buf) == 1504062820) {
                break;
            }
        }
        for (int i = -21; i < -5; i++)
        {
            buf[48] = (byte)i;
            if (authpack.sha1_32(buf) == -990562239) {
                break;
            }
        }
        for (int i = 33; i < 58; i++)
        {
            buf[49] = (byte)i;
            if (authpack.sha1_32(buf) == 1879261758) {
                break;
            }
        }
        // Tries 39 to 59, 21 candidates. If none matches, buf[50] keeps 59.
        for (int i = 39; i < 60; i++)
        {
            buf[50] = (byte)i;
            if (authpack.sha1_32(buf) == -1299801665) {
                break;
            }
        }
        for (int i = 10; i < 26; i++)
        {
            buf[51] = (byte)i;
            if (authpack.sha1_32(buf) == 1116110292) {
                break;
            }
        }
        for (int i = -110; i < -80; i++)
        {
            buf[52] = (byte)i;
            if (authpack.sha1_32(buf) == -1631475506) {
                break;
            }
        }
        for (int i = 23; i < 44; i++)
        {
            buf[53] = (byte)i;
            if (authpack.sha1_32(buf) == -1239720667) {
                break;
            }
        }
        for (int i = -74; i < -55; i++)
        {
            buf[54] = (byte)i;
            if (authpack.sha1_32(buf) == -275903502) {
                break;
            }
        }
        // Tries 54 to 77, 24 candidates. A loop of this width can cost up to 24 full hashes before
        // moving on.
        for (int i = 54; i < 78; i++)
        {
            buf[55] = (byte)i;
            if (authpack.sha1_32(buf) == 316540562) {
                break;
            }
        }
        for (int i = 38; i < 61; i++)
        {
            buf[56] = (byte)i;
            if (authpack.sha1_32(buf) == 523036243) {
                break;
            }
        }
        for (int i = 6; i < 30; i++)
        {
            buf[57] = (byte)i;
            if (authpack.sha1_32(buf) == -1004813392) {
                break;
            }
        }
        for (int i = -110; i < -85; i++)
        {
            buf[58] = (byte)i;
            if (authpack.sha1_32(buf) == -363099418) {
                break;
            }
        }
        for (int i = -102; i < -72; i++)
        {
            buf[59] = (byte)i;
            if (authpack.sha1_32(buf) == -955719118) {
                break;
            }
        }
        // Tries 87 to 97, eleven candidates. If none matches, buf[60] holds 97.
        for (int i = 87; i < 98; i++)
        {
            buf[60] = (byte)i;
            if (authpack.sha1_32(buf) == 89569378) {
                break;
            }
        }
        for (int i = -121; i < -92; i++)
        {
            buf[61] = (byte)i;
            if (authpack.sha1_32(buf) == 904401979) {
                break;
            }
        }
        for (int i = 18; i < 24; i++)
        {
            buf[62] = (byte)i;
            if (authpack.sha1_32(buf) == -1186258363) {
                break;
            }
        }
        for (int i = -49; i < -35; i++)
        {
            buf[63] = (byte)i;
            if (authpack.sha1_32(buf) == 827188527) {
                break;
            }
        }
        for (int i = -12; i < 5; i++)
        {
            buf[64] = (byte)i;
            if (authpack.sha1_32(buf) == -2049770661) {
                break;
            }
        }
        // Tries -29 to -14, sixteen candidates, unsigned 227 to 242. If none matches, buf[65] is
        // -14.
        for (int i = -29; i < -13; i++)
        {
            buf[65] = (byte)i;
            if (authpack.sha1_32(buf) == 1639798885) {
                break;
            }
        }
        for (int i = 37; i < 48; i++)
        {
            buf[66] = (byte)i;
            if (authpack.sha1_32(buf) == 1178425194) {
                break;
            }
        }
        for (int i = -50; i < -41; i++)
        {
            buf[67] = (byte)i;
            if (authpack.sha1_32(buf) == -1765727888) {
                break;
            }
        }
        for (int i = 111; i < 116; i++)
        {
            buf[68] = (byte)i;
            if (authpack.sha1_32(buf) == 813740527) {
                break;
            }
        }
        for (int i = -48; i < -43; i++)
        {
            buf[69] = (byte)i;
            if (authpack.sha1_32(buf) == 1798532595) {
                break;
            }
        }
        // Tries -54 to -39, sixteen candidates. If none matches, buf[70] ends at -39.
        for (int i = -54; i < -38; i++)
        {
            buf[70] = (byte)i;
            if (authpack.sha1_32(buf) == 1642177360) {
                break;
            }
        }
        for (int i = -27; i < -13; i++)
        {
            buf[71] = (byte)i;
            if (authpack.sha1_32(buf) == 1024948811) {
                break;
            }
        }
        for (int i = -54; i < -36; i++)
        {
            buf[72] = (byte)i;
            if (authpack.sha1_32(buf) == 1042636668) {
                break;
            }
        }
        for (int i = 5; i < 17; i++)
        {
            buf[73] = (byte)i;
            if (authpack.sha1_32(buf) == 1773778450) {
                break;
            }
        }
        for (int i = 63; i < 77; i++)
        {
            buf[74] = (byte)i;
            if (authpack.sha1_32(buf) == -2133005159) {
                break;
            }
        }
        // Tries -111 to -90, 22 candidates. If none matches, buf[75] is -90.
        for (int i = -111; i < -89; i++)
        {
            buf[75] = (byte)i;
            if (authpack.sha1_32(buf) == 1901976903) {
                break;
            }
        }
        for (int i = 47; i < 68; i++)
        {
            buf[76] = (byte)i;
            if (authpack.sha1_32(buf) == -677856241) {
                break;
            }
        }
        for (int i = -69; i < -57; i++)
        {
            buf[77] = (byte)i;
            if (authpack.sha1_32(buf) == -595294199) {
                break;
            }
        }
        for (int i = 22; i < 36; i++)
        {
            buf[78] = (byte)i;
            if (authpack.sha1_32(buf) == -1475585167) {
                break;
            }
        }
        for (int i = -20; i < 0; i++)
        {
            buf[79] = (byte)i;
            if (authpack.sha1_32(buf) == 1904958177) {
                break;
            }
        }
        // Tries 105 to 117, 13 candidates. If none matches, buf[80] ends at 117.
        for (int i = 105; i < 118; i++)
        {
            buf[80] = (byte)i;
            if (authpack.sha1_32(buf) == 1853606034) {
                break;
            }
        }
        for (int i = 98; i < 113; i++)
        {
            buf[81] = (byte)i;
            if (authpack.sha1_32(buf) == 1121544618) {
                break;
            }
        }
        for (int i = 79; i < 89; i++)
        {
            buf[82] = (byte)i;
            if (authpack.sha1_32(buf) == 128381600) {
                break;
            }
        }
        for (int i = 40; i < 54; i++)
        {
            buf[83] = (byte)i;
            if (authpack.sha1_32(buf) == 246479343) {
                break;
            }
        }
        for (int i = -86; i < -74; i++)
        {
            buf[84] = (byte)i;
            if (authpack.sha1_32(buf) == 854931455) {
                break;
            }
        }
        // Tries -46 to -29, 18 candidates. If none matches, buf[85] keeps -29.
        for (int i = -46; i < -28; i++)
        {
            buf[85] = (byte)i;
            if (authpack.sha1_32(buf) == 1449744920) {
                break;
            }
        }
        for (int i = 34; i < 48; i++)
        {
            buf[86] = (byte)i;
            if (authpack.sha1_32(buf) == 1380084687) {
                break;
            }
        }
        for (int i = 80; i < 87; i++)
        {
            buf[87] = (byte)i;
            if (authpack.sha1_32(buf) == -904887781) {
                break;
            }
        }
        for (int i = 89; i < 114; i++)
        {
            buf[88] = (byte)i;
            if (authpack.sha1_32(buf) == 1886846496) {
                break;
            }
        }
        for (int i = -128; i < -123; i++)
        {
            buf[89] = (byte)i;
            if (authpack.sha1_32(buf) == 1049558414) {
                break;
            }
        }
        // Tries 25 to 45, 21 candidates. If none matches, buf[90] ends at 45.
        for (int i = 25; i < 46; i++)
        {
            buf[90] = (byte)i;
            if (authpack.sha1_32(buf) == 1553822292) {
                break;
            }
        }
        for (int i = 72; i < 90; i++)
        {
            buf[91] = (byte)i;
            if (authpack.sha1_32(buf) == 889759639) {
                break;
            }
        }
        for (int i = -9; i < 20; i++)
        {
            buf[92] = (byte)i;
            if (authpack.sha1_32(buf) == -103463869) {
                break;
            }
        }
        for (int i = 12; i < 28; i++)
        {
            buf[93] = (byte)i;
            if (authpack.sha1_32(buf) == -1074913720) {
                break;
            }
        }
        for (int i = 9; i < 26; i++)
        {
            buf[94] = (byte)i;
            if (authpack.sha1_32(buf) == 1099450954) {
                break;
            }
        }
        // Tries -73 to -58, 16 candidates. If none matches, buf[95] is -58.
        for (int i = -73; i < -57; i++)
        {
            buf[95] = (byte)i;
            if (authpack.sha1_32(buf) == -1840656506) {
                break;
            }
        }
        for (int i = -26; i < 2; i++)
        {
            buf[96] = (byte)i;
            if (authpack.sha1_32(buf) == -1243763045) {
                break;
            }
        }
        for (int i = -47; i < -34; i++)
        {
            buf[97] = (byte)i;
            if (authpack.sha1_32(buf) == 1621698228) {
                break;
            }
        }
        // Tries 39 to 64, 26 candidates, against target 1819371539. The next loop compares against
        // the same number.
        for (int i = 39; i < 65; i++)
        {
            buf[98] = (byte)i;
            if (authpack.sha1_32(buf) == 1819371539) {
                break;
            }
        }
        // Uses the same target as the loop for buf[98]. buf[99] is still zero when this loop
        // starts, and 0 lies in the range -6 to 12. Writing 0 restores exactly the buffer that
        // matched for buf[98], so the loop stops at 0 at the latest. An earlier negative value
        // stops it first only if it happens to give the same 32-bit prefix.
        for (int i = -6; i < 13; i++)
        {
            buf[99] = (byte)i;
            if (authpack.sha1_32(buf) == 1819371539) {
                break;
            }
        }
        // Tries 7 to 27, 21 candidates. If none matches, buf[100] ends at 27.
        for (int i = 7; i < 28; i++)
        {
            buf[100] = (byte)i;
            if (authpack.sha1_32(buf) == -1235646931) {
                break;
            }
        }
        for (int i = -122; i < -103; i++)
        {
            buf[101] = (byte)i;
            if (authpack.sha1_32(buf) == 104010210) {
                break;
            }
        }
        for (int i = 44; i < 65; i++)
        {
            buf[102] = (byte)i;
            if (authpack.sha1_32(buf) == 548082753) {
                break;
            }
        }
        for (int i = 78; i < 109; i++)
        {
            buf[103] = (byte)i;
            if (authpack.sha1_32(buf) == 582901357) {
                break;
            }
        }
        for (int i = 79; i < 97; i++)
        {
            buf[104] = (byte)i;
            if (authpack.sha1_32(buf) == -752106971) {
                break;
            }
        }
        // Tries 104 to 121, 18 candidates. If none matches, buf[105] is 121.
        for (int i = 104; i < 122; i++)
        {
            buf[105] = (byte)i;
            if (authpack.sha1_32(buf) == -826488166) {
                break;
            }
        }
        for (int i = 75; i < 87; i++)
        {
            buf[106] = (byte)i;
            if (authpack.sha1_32(buf) == 2131239880) {
                break;
            }
        }
        for (int i = 117; i < 128; i++)
        {
            buf[107] = (byte)i;
            if (authpack.sha1_32(buf) == -2137190954) {
                break;
            }
        }
        for (int i = 28; i < 56; i++)
        {
            buf[108] = (byte)i;
            if (authpack.sha1_32(buf) == 961181994) {
                break;
            }
        }
        for (int i = 23; i < 38; i++)
        {
            buf[109] = (byte)i;
            if (authpack.sha1_32(buf) == 697003682) {
                break;
            }
        }
        // Tries -94 to -85, ten candidates. If none matches, buf[110] keeps -85.
        for (int i = -94; i < -84; i++)
        {
            buf[110] = (byte)i;
            if (authpack.sha1_32(buf) == 1903143140) {
                break;
            }
        }
        for (int i = 79; i < 105; i++)
        {
            buf[111] = (byte)i;
            if (authpack.sha1_32(buf) == 63427261) {
                break;
            }
        }
        for (int i = -100; i < -76; i++)
        {
            buf[112] = (byte)i;
            if (authpack.sha1_32(buf) == -1602189196) {
                break;
            }
        }
        for (int i = -34; i < -15; i++)
        {
            buf[113] = (byte)i;
            if (authpack.sha1_32(buf) == -1645944642) {
                break;
            }
        }
        for (int i = -46; i < -36; i++)
        {
            buf[114] = (byte)i;
            if (authpack.sha1_32(buf) == -2134555578) {
                break;
            }
        }
        // Starts at -128 and tries 21 values, up to -108. If none matches, buf[115] is -108.
        for (int i = -128; i < -107; i++)
        {
            buf[115] = (byte)i;
            if (authpack.sha1_32(buf) == -1255045206) {
                break;
            }
        }
        for (int i = -95; i < -72; i++)
        {
            buf[116] = (byte)i;
            if (authpack.sha1_32(buf) == -1098644194) {
                break;
            }
        }
        // The range holds a single value, -95, so the body runs once. buf[117] becomes -95 whether
        // or not the hash matches, and the break changes nothing here.
        for (int i = -95; i < -94; i++)
        {
            buf[117] = (byte)i;
            if (authpack.sha1_32(buf) == -1349201404) {
                break;
            }
        }
        for (int i = 65; i < 78; i++)
        {
            buf[118] = (byte)i;
            if (authpack.sha1_32(buf) == -235808120) {
                break;
            }
        }
        for (int i = 106; i < 115; i++)
        {
            buf[119] = (byte)i;
            if (authpack.sha1_32(buf) == -1051135679) {
                break;
            }
        }
        // Same bounds as the loop for buf[115], -128 to -108. The target differs, and so does the
        // buffer it is compared against, because buf[115] to buf[119] have been filled since then.
        for (int i = -128; i < -107; i++)
        {
            buf[120] = (byte)i;
            if (authpack.sha1_32(buf) == -472070785) {
                break;
            }
        }
        for (int i = 112; i < 128; i++)
        {
            buf[121] = (byte)i;
            if (authpack.sha1_32(buf) == -8170219) {
                break;
            }
        }
        for (int i = -37; i < -10; i++)
        {
            buf[122] = (byte)i;
            if (authpack.sha1_32(buf) == -54899643) {
                break;
            }
        }
        for (int i = -14; i < -1; i++)
        {
            buf[123] = (byte)i;
            if (authpack.sha1_32(buf) == -1675235877) {
                break;
            }
        }
        for (int i = 21; i < 42; i++)
        {
            buf[124] = (byte)i;
            if (authpack.sha1_32(buf) == -2066686817) {
                break;
            }
        }
        // Tries 69 to 86, 18 candidates. If none matches, buf[125] ends at 86.
        for (int i = 69; i < 87; i++)
        {
            buf[125] = (byte)i;
            if (authpack.sha1_32(buf) == 116543267) {
                break;
            }
        }
        for (int i = -121; i < -94; i++)
        {
            buf[126] = (byte)i;
            if (authpack.sha1_32(buf) == 804092065) {
                break;
            }
        }
        for (int i = -104; i < -82; i++)
        {
            buf[127] = (byte)i;
            if (authpack.sha1_32(buf) == -1274003356) {
                break;
            }
        }
        for (int i = -84; i < -72; i++)
        {
            buf[128] = (byte)i;
            if (authpack.sha1_32(buf) == 902789239) {
                break;
            }
        }
        for (int i = -15; i < 2; i++)
        {
            buf[129] = (byte)i;
            if (authpack.sha1_32(buf) == 950578652) {
                break;
            }
        }
        // Tries 76 to 89, 14 candidates. If none matches, buf[130] is 89.
        for (int i = 76; i < 90; i++)
        {
            buf[130] = (byte)i;
            if (authpack.sha1_32(buf) == -275208650) {
                break;
            }
        }
        for (int i = -41; i < -28; i++)
        {
            buf[131] = (byte)i;
            if (authpack.sha1_32(buf) == -449576403) {
                break;
            }
        }
        for (int i = -98; i < -92; i++)
        {
            buf[132] = (byte)i;
            if (authpack.sha1_32(buf) == 732259193) {
                break;
            }
        }
        for (int i = -114; i < -96; i++)
        {
            buf[133] = (byte)i;
            if (authpack.sha1_32(buf) == 1219792431) {
                break;
            }
        }
        for (int i = 76; i < 87; i++)
        {
            buf[134] = (byte)i;
            if (authpack.sha1_32(buf) == 556127378) {
                break;
            }
        }
        // Seven candidates, -64 to -58. If none matches, buf[135] stays at -58.
        for (int i = -64; i < -57; i++)
        {
            buf[135] = (byte)i;
            if (authpack.sha1_32(buf) == -977307482) {
                break;
            }
        }
        for (int i = 100; i < 124; i++)
        {
            buf[136] = (byte)i;
            if (authpack.sha1_32(buf) == -512446331) {
                break;
            }
        }
        for (int i = -100; i < -93; i++)
        {
            buf[137] = (byte)i;
            if (authpack.sha1_32(buf) == 277378920) {
                break;
            }
        }
        for (int i = -35; i < -16; i++)
        {
            buf[138] = (byte)i;
            if (authpack.sha1_32(buf) == 1873421356) {
                break;
            }
        }
        for (int i = -18; i < -13; i++)
        {
            buf[139] = (byte)i;
            if (authpack.sha1_32(buf) == 2025207014) {
                break;
            }
        }
        // Tries -128 to -111, 18 candidates. If none matches, buf[140] ends at -111.
        for (int i = -128; i < -110; i++)
        {
            buf[140] = (byte)i;
            if (authpack.sha1_32(buf) == -484314357) {
                break;
            }
        }
        for (int i = 21; i < 34; i++)
        {
            buf[141] = (byte)i;
            if (authpack.sha1_32(buf) == 235565169) {
                break;
            }
        }
        for (int i = -7; i < 7; i++)
        {
            buf[142] = (byte)i;
            if (authpack.sha1_32(buf) == -351792936) {
                break;
            }
        }
        for (int i = 81; i < 108; i++)
        {
            buf[143] = (byte)i;
            if (authpack.sha1_32(buf) == -268257740) {
                break;
            }
        }
        for (int i = -67; i < -47; i++)
        {
            buf[144] = (byte)i;
            if (authpack.sha1_32(buf) == 1518787129) {
                break;
            }
        }
        // Tries 21 to 43, 23 candidates. If none matches, buf[145] holds 43.
        for (int i = 21; i < 44; i++)
        {
            buf[145] = (byte)i;
            if (authpack.sha1_32(buf) == 2110530906) {
                break;
            }
        }
        for (int i = -34; i < -10; i++)
        {
            buf[146] = (byte)i;
            if (authpack.sha1_32(buf) == 1781359895) {
                break;
            }
        }
        for (int i = -109; i < -86; i++)
        {
            buf[147] = (byte)i;
            if (authpack.sha1_32(buf) == 2069287234) {
                break;
            }
        }
        for (int i = -8; i < 7; i++)
        {
            buf[148] = (byte)i;
            if (authpack.sha1_32(buf) == 413524607) {
                break;
            }
        }
        for (int i = -56; i < -40; i++)
        {
            buf[149] = (byte)i;
            if (authpack.sha1_32(buf) == -1998526968) {
                break;
            }
        }
        // Tries 118 to 127, ten candidates. The exclusive bound 128 keeps i inside the byte range.
        // If none matches, buf[150] is 127.
        for (int i = 118; i < 128; i++)
        {
            buf[150] = (byte)i;
            if (authpack.sha1_32(buf) == 706114657) {
                break;
            }
        }
        for (int i = -128; i < -103; i++)
        {
            buf[151] = (byte)i;
            if (authpack.sha1_32(buf) == 684399165) {
                break;
            }
        }
        for (int i = 47; i < 77; i++)
        {
            buf[152] = (byte)i;
            if (authpack.sha1_32(buf) == 212816896) {
                break;
            }
        }
        for (int i = -58; i < -35; i++)
        {
            buf[153] = (byte)i;
            if (authpack.sha1_32(buf) == -875874283) {
                break;
            }
        }
        for (int i = 79; i < 98; i++)
        {
            buf[154] = (byte)i;
            if (authpack.sha1_32(buf) == 1975943985) {
                break;
            }
        }
        // Five candidates, -39 to -35. If none matches, buf[155] is -35.
        for (int i = -39; i < -34; i++)
        {
            buf[155] = (byte)i;
            if (authpack.sha1_32(buf) == 144362655) {
                break;
            }
        }
        for (int i = 47; i < 68; i++)
        {
            buf[156] = (byte)i;
            if (authpack.sha1_32(buf) == 1584081035) {
                break;
            }
        }
        for (int i = 1; i < 9; i++)
        {
            buf[157] = (byte)i;
            if (authpack.sha1_32(buf) == 1096470107) {
                break;
            }
        }
        for (int i = 103; i < 116; i++)
        {
            buf[158] = (byte)i;
            if (authpack.sha1_32(buf) == -324500242) {
                break;
            }
        }
        for (int i = 77; i < 94; i++)
        {
            buf[159] = (byte)i;
            if (authpack.sha1_32(buf) == -1127902573) {
                break;
            }
        }
        // Tries -34 to -20, 15 candidates. If none matches, buf[160] ends at -20.
        for (int i = -34; i < -19; i++)
        {
            buf[160] = (byte)i;
            if (authpack.sha1_32(buf) == 1587981630) {
                break;
            }
        }
        for (int i = 50; i < 70; i++)
        {
            buf[161] = (byte)i;
            if (authpack.sha1_32(buf) == -661632806) {
                break;
            }
        }
        for (int i = -102; i < -89; i++)
        {
            buf[162] = (byte)i;
            if (authpack.sha1_32(buf) == -79218831) {
                break;
            }
        }
        for (int i = 62; i < 76; i++)
        {
            buf[163] = (byte)i;
            if (authpack.sha1_32(buf) == -384735229) {
                break;
            }
        }
        for (int i = -120; i < -102; i++)
        {
            buf[164] = (byte)i;
            if (authpack.sha1_32(buf) == 20486316) {
                break;
            }
        }
        // Tries -90 to -68, 23 candidates. If none matches, buf[165] keeps -68.
        for (int i = -90; i < -67; i++)
        {
            buf[165] = (byte)i;
            if (authpack.sha1_32(buf) == -630517824) {
                break;
            }
        }
        for (int i = 96; i < 105; i++)
        {
            buf[166] = (byte)i;
            if (authpack.sha1_32(buf) == -2135066069) {
                break;
            }
        }
        for (int i = -4; i < 8; i++)
        {
            buf[167] = (byte)i;
            if (authpack.sha1_32(buf) == 174833889) {
                break;
            }
        }
        for (int i = -56; i < -44; i++)
        {
            buf[168] = (byte)i;
            if (authpack.sha1_32(buf) == -1529683475) {
                break;
            }
        }
        for (int i = 32; i < 46; i++)
        {
            buf[169] = (byte)i;
            if (authpack.sha1_32(buf) == -260300627) {
                break;
            }
        }
        // Tries -2 to 6. The range includes 0, the value buf[170] already holds, so the third
        // candidate hashes the same buffer that the previous loop tested.
        for (int i = -2; i < 7; i++)
        {
            buf[170] = (byte)i;
            if (authpack.sha1_32(buf) == -233967729) {
                break;
            }
        }
        for (int i = 8; i < 14; i++)
        {
            buf[171] = (byte)i;
            if (authpack.sha1_32(buf) == -254483801) {
                break;
            }
        }
        for (int i = -26; i < -19; i++)
        {
            buf[172] = (byte)i;
            if (authpack.sha1_32(buf) == -417984871) {
                break;
            }
        }
        for (int i = 81; i < 93; i++)
        {
            buf[173] = (byte)i;
            if (authpack.sha1_32(buf) == 1203857005) {
                break;
            }
        }
        for (int i = -108; i < -85; i++)
        {
            buf[174] = (byte)i;
            if (authpack.sha1_32(buf) == -993220906) {
                break;
            }
        }
        // Tries -51 to -38, 14 candidates. If none matches, buf[175] is -38.
        for (int i = -51; i < -37; i++)
        {
            buf[175] = (byte)i;
            if (authpack.sha1_32(buf) == 1961153942) {
                break;
            }
        }
        for (int i = 86; i < 107; i++)
        {
            buf[176] = (byte)i;
            if (authpack.sha1_32(buf) == 1548414908) {
                break;
            }
        }
        for (int i = 66; i < 74; i++)
        {
            buf[177] = (byte)i;
            if (authpack.sha1_32(buf) == -1315349501) {
                break;
            }
        }
        for (int i = 98; i < 128; i++)
        {
            buf[178] = (byte)i;
            if (authpack.sha1_32(buf) == 908394692) {
                break;
            }
        }
        for (int i = 48; i < 66; i++)
        {
            buf[179] = (byte)i;
            if (authpack.sha1_32(buf) == -1450635513) {
                break;
            }
        }
        // Tries -27 to -10, 18 candidates, unsigned 229 to 246. If none matches, buf[180] ends at
        // -10.
        for (int i = -27; i < -9; i++)
        {
            buf[180] = (byte)i;
            if (authpack.sha1_32(buf) == -1180496951) {
                break;
            }
        }
        for (int i = 61; i < 76; i++)
        {
            buf[181] = (byte)i;
            if (authpack.sha1_32(buf) == -389566978) {
                break;
            }
        }
        for (int i = 41; i < 61; i++)
        {
            buf[182] = (byte)i;
            if (authpack.sha1_32(buf) == -1033033701) {
                break;
            }
        }
        for (int i = 66; i < 81; i++)
        {
            buf[183] = (byte)i;
            if (authpack.sha1_32(buf) == 1386993000) {
                break;
            }
        }
        for (int i = -84; i < -67; i++)
        {
            buf[184] = (byte)i;
            if (authpack.sha1_32(buf) == -2039992237) {
                break;
            }
        }
        // Tries -37 to -21, 17 candidates. If none matches, buf[185] is -21.
        for (int i = -37; i < -20; i++)
        {
            buf[185] = (byte)i;
            if (authpack.sha1_32(buf) == -1452788247) {
                break;
            }
        }
        for (int i = -105; i < -89; i++)
        {
            buf[186] = (byte)i;
            if (authpack.sha1_32(buf) == 546900490) {
                break;
            }
        }
        for (int i = -122; i < -115; i++)
        {
            buf[187] = (byte)i;
            if (authpack.sha1_32(buf) == -726067836) {
                break;
            }
        }
        for (int i = -121; i < -108; i++)
        {
            buf[188] = (byte)i;
            if (authpack.sha1_32(buf) == -781788527) {
                break;
            }
        }
        for (int i = -36; i < -14; i++)
        {
            buf[189] = (byte)i;
            if (authpack.sha1_32(buf) == 1148465997) {
                break;
            }
        }
        // Tries 24 to 43, 20 candidates. If none matches, buf[190] ends at 43.
        for (int i = 24; i < 44; i++)
        {
            buf[190] = (byte)i;
            if (authpack.sha1_32(buf) == 435986199) {
                break;
            }
        }
        for (int i = -109; i < -91; i++)
        {
            buf[191] = (byte)i;
            if (authpack.sha1_32(buf) == -62613189) {
                break;
            }
        }
        for (int i = -56; i < -44; i++)
        {
            buf[192] = (byte)i;
            if (authpack.sha1_32(buf) == -1455077992) {
                break;
            }
        }
        for (int i = -111; i < -97; i++)
        {
            buf[193] = (byte)i;
            if (authpack.sha1_32(buf) == 2098445874) {
                break;
            }
        }
        for (int i = -35; i < -17; i++)
        {
            buf[194] = (byte)i;
            if (authpack.sha1_32(buf) == -451037295) {
                break;
            }
        }
        // Tries -31 to -21, eleven candidates. If none matches, buf[195] keeps -21.
        for (int i = -31; i < -20; i++)
        {
            buf[195] = (byte)i;
            if (authpack.sha1_32(buf) == -470429424) {
                break;
            }
        }
        for (int i = 82; i < 101; i++)
        {
            buf[196] = (byte)i;
            if (authpack.sha1_32(buf) == 533372619) {
                break;
            }
        }
        for (int i = 2; i < 19; i++)
        {
            buf[197] = (byte)i;
            if (authpack.sha1_32(buf) == -1587917562) {
                break;
            }
        }
        for (int i = 51; i < 66; i++)
        {
            buf[198] = (byte)i;
            if (authpack.sha1_32(buf) == 502587392) {
                break;
            }
        }
        for (int i = 98; i < 111; i++)
        {
            buf[199] = (byte)i;
            if (authpack.sha1_32(buf) == -728131074) {
                break;
            }
        }
        // Tries -122 to -113, ten candidates. If none matches, buf[200] is -113.
        for (int i = -122; i < -112; i++)
        {
            buf[200] = (byte)i;
            if (authpack.sha1_32(buf) == 1143525571) {
                break;
            }
        }
        for (int i = 23; i < 38; i++)
        {
            buf[201] = (byte)i;
            if (authpack.sha1_32(buf) == -527047842) {
                break;
            }
        }
        for (int i = -24; i < -12; i++)
        {
            buf[202] = (byte)i;
            if (authpack.sha1_32(buf) == 26637823) {
                break;
            }
        }
        for (int i = -76; i < -64; i++)
        {
            buf[203] = (byte)i;
            if (authpack.sha1_32(buf) == -213711313) {
                break;
            }
        }
        for (int i = 31; i < 50; i++)
        {
            buf[204] = (byte)i;
            if (authpack.sha1_32(buf) == -979778949) {
                break;
            }
        }
        // Five candidates, -116 to -112. If none matches, buf[205] ends at -112.
        for (int i = -116; i < -111; i++)
        {
            buf[205] = (byte)i;
            if (authpack.sha1_32(buf) == -1926047045) {
                break;
            }
        }
        for (int i = 14; i < 28; i++)
        {
            buf[206] = (byte)i;
            if (authpack.sha1_32(buf) == -477489365) {
                break;
            }
        }
        for (int i = 61; i < 78; i++)
        {
            buf[207] = (byte)i;
            if (authpack.sha1_32(buf) == 177832441) {
                break;
            }
        }
        for (int i = 79; i < 110; i++)
        {
            buf[208] = (byte)i;
            if (authpack.sha1_32(buf) == 1050667227) {
                break;
            }
        }
        for (int i = 60; i < 89; i++)
        {
            buf[209] = (byte)i;
            if (authpack.sha1_32(buf) == -559776848) {
                break;
            }
        }
        // Nine candidates, -93 to -85. If none matches, buf[210] is -85.
        for (int i = -93; i < -84; i++)
        {
            buf[210] = (byte)i;
            if (authpack.sha1_32(buf) == 1496269910) {
                break;
            }
        }
        for (int i = -128; i < -108; i++)
        {
            buf[211] = (byte)i;
            if (authpack.sha1_32(buf) == -197372035) {
                break;
            }
        }
        for (int i = 3; i < 19; i++)
        {
            buf[212] = (byte)i;
            if (authpack.sha1_32(buf) == 2039773447) {
                break;
            }
        }
        for (int i = -117; i < -101; i++)
        {
            buf[213] = (byte)i;
            if (authpack.sha1_32(buf) == 805352668) {
                break;
            }
        }
        for (int i = -41; i < -13; i++)
        {
            buf[214] = (byte)i;
            if (authpack.sha1_32(buf) == -1793860650) {
                break;
            }
        }
        // Starts at -128 and tries five values, up to -124. If none matches, buf[215] is -124.
        for (int i = -128; i < -123; i++)
        {
            buf[215] = (byte)i;
            if (authpack.sha1_32(buf) == -1401483057) {
                break;
            }
        }
        for (int i = -92; i < -86; i++)
        {
            buf[216] = (byte)i;
            if (authpack.sha1_32(buf) == -1789301243) {
                break;
            }
        }
        for (int i = -63; i < -44; i++)
        {
            buf[217] = (byte)i;
            if (authpack.sha1_32(buf) == -1073599711) {
                break;
            }
        }
        for (int i = -69; i < -52; i++)
        {
            buf[218] = (byte)i;
            if (authpack.sha1_32(buf) == -871096987) {
                break;
            }
        }
        for (int i = -34; i < -10; i++)
        {
            buf[219] = (byte)i;
            if (authpack.sha1_32(buf) == -1576530985) {
                break;
            }
        }
        // Tries -79 to -58, 22 candidates. If none matches, buf[220] ends at -58.
        for (int i = -79; i < -57; i++)
        {
            buf[220] = (byte)i;
            if (authpack.sha1_32(buf) == 1308715944) {
                break;
            }
        }
        for (int i = 85; i < 115; i++)
        {
            buf[221] = (byte)i;
            if (authpack.sha1_32(buf) == -1128583705) {
                break;
            }
        }
        for (int i = -106; i < -87; i++)
        {
            buf[222] = (byte)i;
            if (authpack.sha1_32(buf) == -681931243) {
                break;
            }
        }
        // Three candidates, 43 to 45. If none matches, buf[223] is 45.
        for (int i = 43; i < 46; i++)
        {
            buf[223] = (byte)i;
            if (authpack.sha1_32(buf) == -1481295931) {
                break;
            }
        }
        for (int i = -33; i < -11; i++)
        {
            buf[224] = (byte)i;
            if (authpack.sha1_32(buf) == -262610600) {
                break;
            }
        }
        // Tries 6 to 15, ten candidates. If none matches, buf[225] ends at 15.
        for (int i = 6; i < 16; i++)
        {
            buf[225] = (byte)i;
            if (authpack.sha1_32(buf) == 1339993549) {
                break;
            }
        }
        for (int i = -118; i < -106; i++)
        {
            buf[226] = (byte)i;
            if (authpack.sha1_32(buf) == 108655315) {
                break;
            }
        }
        for (int i = -17; i < -3; i++)
        {
            buf[227] = (byte)i;
            if (authpack.sha1_32(buf) == -592377381) {
                break;
            }
        }
        for (int i = -114; i < -100; i++)
        {
            buf[228] = (byte)i;
            if (authpack.sha1_32(buf) == -323738538) {
                break;
            }
        }
        for (int i = -9; i < 17; i++)
        {
            buf[229] = (byte)i;
            if (authpack.sha1_32(buf) == 452533086) {
                break;
            }
        }
        // Nine candidates, 69 to 77. If none matches, buf[230] is 77.
        for (int i = 69; i < 78; i++)
        {
            buf[230] = (byte)i;
            if (authpack.sha1_32(buf) == -861435199) {
                break;
            }
        }
        for (int i = -92; i < -85; i++)
        {
            buf[231] = (byte)i;
            if (authpack.sha1_32(buf) == -1989977854) {
                break;
            }
        }
        for (int i = -117; i < -92; i++)
        {
            buf[232] = (byte)i;
            if (authpack.sha1_32(buf) == -1067279495) {
                break;
            }
        }
        for (int i = 44; i < 56; i++)
        {
            buf[233] = (byte)i;
            if (authpack.sha1_32(buf) == -1878911682) {
                break;
            }
        }
        for (int i = 33; i < 41; i++)
        {
            buf[234] = (byte)i;
            if (authpack.sha1_32(buf) == -1905632935) {
                break;
            }
        }
        // Tries 86 to 99, 14 candidates. If none matches, buf[235] holds 99.
        for (int i = 86; i < 100; i++)
        {
            buf[235] = (byte)i;
            if (authpack.sha1_32(buf) == 945106875) {
                break;
            }
        }
        // The bound here is 127, not 128, so 127 itself is never tried. The candidates are 110 to
        // 126, and if none matches, buf[236] ends at 126.
        for (int i = 110; i < 127; i++)
        {
            buf[236] = (byte)i;
            if (authpack.sha1_32(buf) == -192046256) {
                break;
            }
        }
        for (int i = -8; i < 13; i++)
        {
            buf[237] = (byte)i;
            if (authpack.sha1_32(buf) == 726279374) {
                break;
            }
        }
        for (int i = 43; i < 58; i++)
        {
            buf[238] = (byte)i;
            if (authpack.sha1_32(buf) == 2058082985) {
                break;
            }
        }
        for (int i = 39; i < 59; i++)
        {
            buf[239] = (byte)i;
            if (authpack.sha1_32(buf) == -2049543934) {
                break;
            }
        }
        // Five candidates, 50 to 54. If none matches, buf[240] is 54.
        for (int i = 50; i < 55; i++)
        {
            buf[240] = (byte)i;
            if (authpack.sha1_32(buf) == 1343138502) {
                break;
            }
        }
        for (int i = -34; i < -18; i++)
        {
            buf[241] = (byte)i;
            if (authpack.sha1_32(buf) == -1232392431) {
                break;
            }
        }
        // Only -128 and -127 are tried. If neither matches, buf[242] ends at -127.
        for (int i = -128; i < -126; i++)
        {
            buf[242] = (byte)i;
            if (authpack.sha1_32(buf) == -1362140713) {
                break;
            }
        }
        for (int i = -103; i < -76; i++)
        {
            buf[243] = (byte)i;
            if (authpack.sha1_32(buf) == 1767551702) {
                break;
            }
        }
        for (int i = 115; i < 128; i++)
        {
            buf[244] = (byte)i;
            if (authpack.sha1_32(buf) == -438475654) {
                break;
            }
        }
        // Tries 107 to 127, 21 candidates. If none matches, buf[245] is 127.
        for (int i = 107; i < 128; i++)
        {
            buf[245] = (byte)i;
            if (authpack.sha1_32(buf) == 1476264666) {
                break;
            }
        }
        for (int i = 10; i < 30; i++)
        {
            buf[246] = (byte)i;
            if (authpack.sha1_32(buf) == 826021372) {
                break;
            }
        }
        for (int i = -75; i < -63; i++)
        {
            buf[247] = (byte)i;
            if (authpack.sha1_32(buf) == 1756166697) {
                break;
            }
        }
        for (int i = -56; i < -41; i++)
        {
            buf[248] = (byte)i;
            if (authpack.sha1_32(buf) == 464911601) {
                break;
            }
        }
        for (int i = -113; i < -105; i++)
        {
            buf[249] = (byte)i;
            if (authpack.sha1_32(buf) == 1275740271) {
                break;
            }
        }
        // Tries -110 to -91, 20 candidates. If none matches, buf[250] ends at -91.
        for (int i = -110; i < -90; i++)
        {
            buf[250] = (byte)i;
            if (authpack.sha1_32(buf) == -135842207) {
                break;
            }
        }
        for (int i = 24; i < 43; i++)
        {
            buf[251] = (byte)i;
            if (authpack.sha1_32(buf) == 1265276665) {
                break;
            }
        }
        for (int i = 104; i < 128; i++)
        {
            buf[252] = (byte)i;
            if (authpack.sha1_32(buf) == -244597077) {
                break;
            }
        }
        // Three candidates, -28 to -26. If none matches, buf[253] is -26.
        for (int i = -28; i < -25; i++)
        {
            buf[253] = (byte)i;
            if (authpack.sha1_32(buf) == 77009436) {
                break;
            }
        }
        for (int i = -128; i < -121; i++)
        {
            buf[254] = (byte)i;
            if (authpack.sha1_32(buf) == -1184664703) {
                break;
            }
        }
        // Eight candidates, 94 to 101. If none matches, buf[255] ends at 101.
        for (int i = 94; i < 102; i++)
        {
            buf[255] = (byte)i;
            if (authpack.sha1_32(buf) == -717095542) {
                break;
            }
        }
        for (int i = -96; i < -83; i++)
        {
            buf[256] = (byte)i;
            if (authpack.sha1_32(buf) == 2012110261) {
                break;
            }
        }
        for (int i = 120; i < 128; i++)
        {
            buf[257] = (byte)i;
            if (authpack.sha1_32(buf) == 1101694620) {
                break;
            }
        }
        for (int i = 11; i < 26; i++)
        {
            buf[258] = (byte)i;
            if (authpack.sha1_32(buf) == 324551850) {
                break;
            }
        }
        for (int i = 78; i < 93; i++)
        {
            buf[259] = (byte)i;
            if (authpack.sha1_32(buf) == 1499323143) {
                break;
            }
        }
        // Tries -70 to -57, 14 candidates. If none matches, buf[260] is -57.
        for (int i = -70; i < -56; i++)
        {
            buf[260] = (byte)i;
            if (authpack.sha1_32(buf) == -764338171) {
                break;
            }
        }
        for (int i = -5; i < 7; i++)
        {
            buf[261] = (byte)i;
            if (authpack.sha1_32(buf) == 1089191194) {
                break;
            }
        }
        for (int i = -85; i < -66; i++)
        {
            buf[262] = (byte)i;
            if (authpack.sha1_32(buf) == 1121090165) {
                break;
            }
        }
        for (int i = -86; i < -58; i++)
        {
            buf[263] = (byte)i;
            if (authpack.sha1_32(buf) == 1664491226) {
                break;
            }
        }
        for (int i = 114; i < 122; i++)
        {
            buf[264] = (byte)i;
            if (authpack.sha1_32(buf) == 275642168) {
                break;
            }
        }
        // Tries 84 to 102, 19 candidates. If none matches, buf[265] ends at 102.
        for (int i = 84; i < 103; i++)
        {
            buf[265] = (byte)i;
            if (authpack.sha1_32(buf) == 364670057) {
                break;
            }
        }
        for (int i = -86; i < -69; i++)
        {
            buf[266] = (byte)i;
            if (authpack.sha1_32(buf) == -1908475093) {
                break;
            }
        }
        for (int i = -16; i < -5; i++)
        {
            buf[267] = (byte)i;
            if (authpack.sha1_32(buf) == -574644997) {
                break;
            }
        }
        for (int i = -102; i < -76; i++)
        {
            buf[268] = (byte)i;
            if (authpack.sha1_32(buf) == -264912487) {
                break;
            }
        }
        for (int i = -57; i < -44; i++)
        {
            buf[269] = (byte)i;
            if (authpack.sha1_32(buf) == 239108239) {
                break;
            }
        }
        // Tries 34 to 47, 14 candidates. If none matches, buf[270] keeps 47.
        for (int i = 34; i < 48; i++)
        {
            buf[270] = (byte)i;
            if (authpack.sha1_32(buf) == 1209466721) {
                break;
            }
        }
        for (int i = -104; i < -98; i++)
        {
            buf[271] = (byte)i;
            if (authpack.sha1_32(buf) == -564020889) {
                break;
            }
        }
        for (int i = -62; i < -50; i++)
        {
            buf[272] = (byte)i;
            if (authpack.sha1_32(buf) == -589956315) {
                break;
            }
        }
        for (int i = 48; i < 72; i++)
        {
            buf[273] = (byte)i;
            if (authpack.sha1_32(buf) == -1059309221) {
                break;
            }
        }
        for (int i = -75; i < -59; i++)
        {
            buf[274] = (byte)i;
            if (authpack.sha1_32(buf) == 1504501366) {
                break;
            }
        }
        // Tries 103 to 114, twelve candidates. If none matches, buf[275] is 114.
        for (int i = 103; i < 115; i++)
        {
            buf[275] = (byte)i;
            if (authpack.sha1_32(buf) == 1177035105) {
                break;
            }
        }
        for (int i = 98; i < 119; i++)
        {
            buf[276] = (byte)i;
            if (authpack.sha1_32(buf) == 670501868) {
                break;
            }
        }
        for (int i = 55; i < 67; i++)
        {
            buf[277] = (byte)i;
            if (authpack.sha1_32(buf) == -480616462) {
                break;
            }
        }
        for (int i = 55; i < 83; i++)
        {
            buf[278] = (byte)i;
            if (authpack.sha1_32(buf) == 934789570) {
                break;
            }
        }
        for (int i = -51; i < -35; i++)
        {
            buf[279] = (byte)i;
            if (authpack.sha1_32(buf) == -2076983277) {
                break;
            }
        }
        // Tries -8 to 3. Zero is the ninth candidate; it leaves the buffer unchanged, so its hash
        // repeats the one the previous loop tested.
        for (int i = -8; i < 4; i++)
        {
            buf[280] = (byte)i;
            if (authpack.sha1_32(buf) == -1734524616) {
                break;
            }
        }
        for (int i = -39; i < -15; i++)
        {
            buf[281] = (byte)i;
            if (authpack.sha1_32(buf) == -1418722705) {
                break;
            }
        }
        for (int i = -50; i < -32; i++)
        {
            buf[282] = (byte)i;
            if (authpack.sha1_32(buf) == -2053673762) {
                break;
            }
        }
        for (int i = 12; i < 34; i++)
        {
            buf[283] = (byte)i;
            if (authpack.sha1_32(buf) == -870799053) {
                break;
            }
        }
        for (int i = -43; i < -23; i++)
        {
            buf[284] = (byte)i;
            if (authpack.sha1_32(buf) == -1149619187) {
                break;
            }
        }
        // Tries 21 to 33, 13 candidates. If none matches, buf[285] ends at 33.
        for (int i = 21; i < 34; i++)
        {
            buf[285] = (byte)i;
            if (authpack.sha1_32(buf) == 1765405705) {
                break;
            }
        }
        for (int i = 105; i < 122; i++)
        {
            buf[286] = (byte)i;
            if (authpack.sha1_32(buf) == -870013458) {
                break;
            }
        }
        // Four candidates, 82 to 85. If none matches, buf[287] is 85.
        for (int i = 82; i < 86; i++)
        {
            buf[287] = (byte)i;
            if (authpack.sha1_32(buf) == -910293771) {
                break;
            }
        }
        for (int i = 79; i < 99; i++)
        {
            buf[288] = (byte)i;
            if (authpack.sha1_32(buf) == -808962329) {
                break;
            }
        }
        for (int i = -128; i < -121; i++)
        {
            buf[289] = (byte)i;
            if (authpack.sha1_32(buf) == -681969406) {
                break;
            }
        }
        // Tries -6 to 14, 21 candidates, with 0 in the middle. If none matches, buf[290] ends at
        // 14.
        for (int i = -6; i < 15; i++)
        {
            buf[290] = (byte)i;
            if (authpack.sha1_32(buf) == -362844508) {
                break;
            }
        }
        for (int i = 97; i < 113; i++)
        {
            buf[291] = (byte)i;
            if (authpack.sha1_32(buf) == -635943424) {
                break;
            }
        }
        for (int i = -51; i < -41; i++)
        {
            buf[292] = (byte)i;
            if (authpack.sha1_32(buf) == 774245688) {
                break;
            }
        }
        for (int i = -128; i < -109; i++)
        {
            buf[293] = (byte)i;
            if (authpack.sha1_32(buf) == -778616859) {
                break;
            }
        }
        for (int i = 99; i < 116; i++)
        {
            buf[294] = (byte)i;
            if (authpack.sha1_32(buf) == -1842624547) {
                break;
            }
        }
        // Tries 87 to 102, 16 candidates. If none matches, buf[295] is 102.
        for (int i = 87; i < 103; i++)
        {
            buf[295] = (byte)i;
            if (authpack.sha1_32(buf) == -585975698) {
                break;
            }
        }
        for (int i = -126; i < -115; i++)
        {
            buf[296] = (byte)i;
            if (authpack.sha1_32(buf) == -2071510141) {
                break;
            }
        }
        for (int i = -128; i < -106; i++)
        {
            buf[297] = (byte)i;
            if (authpack.sha1_32(buf) == 360120083) {
                break;
            }
        }
        for (int i = -109; i < -96; i++)
        {
            buf[298] = (byte)i;
            if (authpack.sha1_32(buf) == 674629440) {
                break;
            }
        }
        for (int i = 57; i < 73; i++)
        {
            buf[299] = (byte)i;
            if (authpack.sha1_32(buf) == -1830990226) {
                break;
            }
        }
        // Eight candidates, -36 to -29. If none matches, buf[300] ends at -29.
        for (int i = -36; i < -28; i++)
        {
            buf[300] = (byte)i;
            if (authpack.sha1_32(buf) == 248156096) {
                break;
            }
        }
        for (int i = -14; i < 2; i++)
        {
            buf[301] = (byte)i;
            if (authpack.sha1_32(buf) == 1394677583) {
                break;
            }
        }
        // Four candidates, 97 to 100. If none matches, buf[302] is 100.
        for (int i = 97; i < 101; i++)
        {
            buf[302] = (byte)i;
            if (authpack.sha1_32(buf) == 1102999885) {
                break;
            }
        }
        for (int i = -48; i < -37; i++)
        {
            buf[303] = (byte)i;
            if (authpack.sha1_32(buf) == 844695002) {
                break;
            }
        }
        for (int i = 61; i < 82; i++)
        {
            buf[304] = (byte)i;
            if (authpack.sha1_32(buf) == -422227413) {
                break;
            }
        }
        // Tries 27 to 45, 19 candidates. If none matches, buf[305] ends at 45.
        for (int i = 27; i < 46; i++)
        {
            buf[305] = (byte)i;
            if (authpack.sha1_32(buf) == -1275754647) {
                break;
            }
        }
        for (int i = -37; i < -21; i++)
        {
            buf[306] = (byte)i;
            if (authpack.sha1_32(buf) == -1355139833) {
                break;
            }
        }
        for (int i = 13; i < 36; i++)
        {
            buf[307] = (byte)i;
            if (authpack.sha1_32(buf) == -653364002) {
                break;
            }
        }
        for (int i = -128; i < -115; i++)
        {
            buf[308] = (byte)i;
            if (authpack.sha1_32(buf) == 243514564) {
                break;
            }
        }
        for (int i = -83; i < -67; i++)
        {
            buf[309] = (byte)i;
            if (authpack.sha1_32(buf) == -1135991680) {
                break;
            }
        }
        // Eight candidates, 33 to 40. If none matches, buf[310] is 40.
        for (int i = 33; i < 41; i++)
        {
            buf[310] = (byte)i;
            if (authpack.sha1_32(buf) == -761177196) {
                break;
            }
        }
        for (int i = 35; i < 42; i++)
        {
            buf[311] = (byte)i;
            if (authpack.sha1_32(buf) == -2040759265) {
                break;
            }
        }
        for (int i = 85; i < 91; i++)
        {
            buf[312] = (byte)i;
            if (authpack.sha1_32(buf) == -878399982) {
                break;
            }
        }
        for (int i = 100; i < 118; i++)
        {
            buf[313] = (byte)i;
            if (authpack.sha1_32(buf) == -1249247643) {
                break;
            }
        }
        for (int i = -57; i < -51; i++)
        {
            buf[314] = (byte)i;
            if (authpack.sha1_32(buf) == 1166437488) {
                break;
            }
        }
        // Tries -119 to -107, 13 candidates. If none matches, buf[315] ends at -107.
        for (int i = -119; i < -106; i++)
        {
            buf[315] = (byte)i;
            if (authpack.sha1_32(buf) == -1473134555) {
                break;
            }
        }
        for (int i = -3; i < 14; i++)
        {
            buf[316] = (byte)i;
            if (authpack.sha1_32(buf) == 432423643) {
                break;
            }
        }
        for (int i = 85; i < 102; i++)
        {
            buf[317] = (byte)i;
            if (authpack.sha1_32(buf) == -768855546) {
                break;
            }
        }
        for (int i = -68; i < -58; i++)
        {
            buf[318] = (byte)i;
            if (authpack.sha1_32(buf) == 841585305) {
                break;
            }
        }
        for (int i = -104; i < -85; i++)
        {
            buf[319] = (byte)i;
            if (authpack.sha1_32(buf) == -637685618) {
                break;
            }
        }
        // Tries 81 to 107, 27 candidates. If none matches, buf[320] is 107.
        for (int i = 81; i < 108; i++)
        {
            buf[320] = (byte)i;
            if (authpack.sha1_32(buf) == 265358684) {
                break;
            }
        }
        // Three candidates, -70 to -68. If none matches, buf[321] ends at -68.
        for (int i = -70; i < -67; i++)
        {
            buf[321] = (byte)i;
            if (authpack.sha1_32(buf) == 1344113746) {
                break;
            }
        }
        for (int i = 106; i < 116; i++)
        {
            buf[322] = (byte)i;
            if (authpack.sha1_32(buf) == 1849269747) {
                break;
            }
        }
        for (int i = 25; i < 37; i++)
        {
            buf[323] = (byte)i;
            if (authpack.sha1_32(buf) == 770359239) {
                break;
            }
        }
        for (int i = 65; i < 80; i++)
        {
            buf[324] = (byte)i;
            if (authpack.sha1_32(buf) == -797850585) {
                break;
            }
        }
        // Tries -12 to 5, 18 candidates including 0. If none matches, buf[325] is 5.
        for (int i = -12; i < 6; i++)
        {
            buf[325] = (byte)i;
            if (authpack.sha1_32(buf) == -1275608190) {
                break;
            }
        }
        for (int i = -119; i < -111; i++)
        {
            buf[326] = (byte)i;
            if (authpack.sha1_32(buf) == 791120992) {
                break;
            }
        }
        for (int i = 80; i < 88; i++)
        {
            buf[327] = (byte)i;
            if (authpack.sha1_32(buf) == 231025962) {
                break;
            }
        }
        // Four candidates, -84 to -81. If none matches, buf[328] ends at -81.
        for (int i = -84; i < -80; i++)
        {
            buf[328] = (byte)i;
            if (authpack.sha1_32(buf) == 1148761017) {
                break;
            }
        }
        for (int i = 18; i < 44; i++)
        {
            buf[329] = (byte)i;
            if (authpack.sha1_32(buf) == -1753993872) {
                break;
            }
        }
        // Tries 29 to 51, 23 candidates. If none matches, buf[330] is 51.
        for (int i = 29; i < 52; i++)
        {
            buf[330] = (byte)i;
            if (authpack.sha1_32(buf) == -715863721) {
                break;
            }
        }
        for (int i = -44; i < -36; i++)
        {
            buf[331] = (byte)i;
            if (authpack.sha1_32(buf) == 1302902095) {
                break;
            }
        }
        for (int i = -104; i < -76; i++)
        {
            buf[332] = (byte)i;
            if (authpack.sha1_32(buf) == 1306760838) {
                break;
            }
        }
        for (int i = -127; i < -107; i++)
        {
            buf[333] = (byte)i;
            if (authpack.sha1_32(buf) == -186193683) {
                break;
            }
        }
        for (int i = 99; i < 114; i++)
        {
            buf[334] = (byte)i;
            if (authpack.sha1_32(buf) == -264838726) {
                break;
            }
        }
        // Tries -84 to -74, eleven candidates. If none matches, buf[335] ends at -74.
        for (int i = -84; i < -73; i++)
        {
            buf[335] = (byte)i;
            if (authpack.sha1_32(buf) == -202040272) {
                break;
            }
        }
        for (int i = 25; i < 35; i++)
        {
            buf[336] = (byte)i;
            if (authpack.sha1_32(buf) == 1280044158) {
                break;
            }
        }
        for (int i = -126; i < -111; i++)
        {
            buf[337] = (byte)i;
            if (authpack.sha1_32(buf) == 1205877901) {
                break;
            }
        }
        for (int i = 37; i < 56; i++)
        {
            buf[338] = (byte)i;
            if (authpack.sha1_32(buf) == -722679455) {
                break;
            }
        }
        for (int i = 99; i < 122; i++)
        {
            buf[339] = (byte)i;
            if (authpack.sha1_32(buf) == 1653986655) {
                break;
            }
        }
        // Eight candidates, -27 to -20. If none matches, buf[340] is -20.
        for (int i = -27; i < -19; i++)
        {
            buf[340] = (byte)i;
            if (authpack.sha1_32(buf) == 1927325040) {
                break;
            }
        }
        for (int i = 44; i < 58; i++)
        {
            buf[341] = (byte)i;
            if (authpack.sha1_32(buf) == -1864484822) {
                break;
            }
        }
        for (int i = 30; i < 47; i++)
        {
            buf[342] = (byte)i;
            if (authpack.sha1_32(buf) == -1792900125) {
                break;
            }
        }
        for (int i = 19; i < 37; i++)
        {
            buf[343] = (byte)i;
            if (authpack.sha1_32(buf) == 39236381) {
                break;
            }
        }
        for (int i = 47; i < 58; i++)
        {
            buf[344] = (byte)i;
            if (authpack.sha1_32(buf) == 340389285) {
                break;
            }
        }
        // Eight candidates, -72 to -65. If none matches, buf[345] ends at -65.
        for (int i = -72; i < -64; i++)
        {
            buf[345] = (byte)i;
            if (authpack.sha1_32(buf) == 1249770930) {
                break;
            }
        }
        for (int i = 112; i < 126; i++)
        {
            buf[346] = (byte)i;
            if (authpack.sha1_32(buf) == -815670901) {
                break;
            }
        }
        for (int i = 87; i < 100; i++)
        {
            buf[347] = (byte)i;
            if (authpack.sha1_32(buf) == 1068937969) {
                break;
            }
        }
        for (int i = -123; i < -106; i++)
        {
            buf[348] = (byte)i;
            if (authpack.sha1_32(buf) == 1372344956) {
                break;
            }
        }
        for (int i = -33; i < -3; i++)
        {
            buf[349] = (byte)i;
            if (authpack.sha1_32(buf) == -2048319582) {
                break;
            }
        }
        // Tries -60 to -49, twelve candidates. If none matches, buf[350] is -49.
        for (int i = -60; i < -48; i++)
        {
            buf[350] = (byte)i;
            if (authpack.sha1_32(buf) == -942375935) {
                break;
            }
        }
        for (int i = -82; i < -57; i++)
        {
            buf[351] = (byte)i;
            if (authpack.sha1_32(buf) == 744521157) {
                break;
            }
        }
        for (int i = -4; i < 16; i++)
        {
            buf[352] = (byte)i;
            if (authpack.sha1_32(buf) == 1365741027) {
                break;
            }
        }
        for (int i = 104; i < 121; i++)
        {
            buf[353] = (byte)i;
            if (authpack.sha1_32(buf) == 1737218439) {
                break;
            }
        }
        for (int i = -26; i < -1; i++)
        {
            buf[354] = (byte)i;
            if (authpack.sha1_32(buf) == 1309817976) {
                break;
            }
        }
        // Tries -53 to -39, 15 candidates. If none matches, buf[355] ends at -39.
        for (int i = -53; i < -38; i++)
        {
            buf[355] = (byte)i;
            if (authpack.sha1_32(buf) == -1545438555) {
                break;
            }
        }
        for (int i = 28; i < 46; i++)
        {
            buf[356] = (byte)i;
            if (authpack.sha1_32(buf) == 376322611) {
                break;
            }
        }
        for (int i = 109; i < 120; i++)
        {
            buf[357] = (byte)i;
            if (authpack.sha1_32(buf) == 2115056601) {
                break;
            }
        }
        for (int i = -62; i < -43; i++)
        {
            buf[358] = (byte)i;
            if (authpack.sha1_32(buf) == 832752283) {
                break;
            }
        }
        for (int i = -105; i < -90; i++)
        {
            buf[359] = (byte)i;
            if (authpack.sha1_32(buf) == 1303593740) {
                break;
            }
        }
        // Tries 98 to 109, twelve candidates. If none matches, buf[360] is 109.
        for (int i = 98; i < 110; i++)
        {
            buf[360] = (byte)i;
            if (authpack.sha1_32(buf) == -1737297828) {
                break;
            }
        }
        for (int i = 58; i < 72; i++)
        {
            buf[361] = (byte)i;
            if (authpack.sha1_32(buf) == 1048713421) {
                break;
            }
        }
        for (int i = -123; i < -98; i++)
        {
            buf[362] = (byte)i;
            if (authpack.sha1_32(buf) == 944279093) {
                break;
            }
        }
        for (int i = -75; i < -65; i++)
        {
            buf[363] = (byte)i;
            if (authpack.sha1_32(buf) == -2042202929) {
                break;
            }
        }
        for (int i = -52; i < -42; i++)
        {
            buf[364] = (byte)i;
            if (authpack.sha1_32(buf) == -221466005) {
                break;
            }
        }
        // Four candidates, 2 to 5. The range leaves out 0, so every candidate changes the buffer
        // before it is hashed.
        for (int i = 2; i < 6; i++)
        {
            buf[365] = (byte)i;
            if (authpack.sha1_32(buf) == -145364278) {
                break;
            }
        }
        for (int i = -36; i < -21; i++)
        {
            buf[366] = (byte)i;
            if (authpack.sha1_32(buf) == 967633336) {
                break;
            }
        }
        for (int i = -60; i < -46; i++)
        {
            buf[367] = (byte)i;
            if (authpack.sha1_32(buf) == -2139523529) {
                break;
            }
        }
        for (int i = -91; i < -80; i++)
        {
            buf[368] = (byte)i;
            if (authpack.sha1_32(buf) == -2017941592) {
                break;
            }
        }
        for (int i = -9; i < 7; i++)
        {
            buf[369] = (byte)i;
            if (authpack.sha1_32(buf) == -230641393) {
                break;
            }
        }
        // Tries -93 to -69, 25 candidates. If none matches, buf[370] ends at -69.
        for (int i = -93; i < -68; i++)
        {
            buf[370] = (byte)i;
            if (authpack.sha1_32(buf) == 125936988) {
                break;
            }
        }
        for (int i = 115; i < 125; i++)
        {
            buf[371] = (byte)i;
            if (authpack.sha1_32(buf) == 1575987123) {
                break;
            }
        }
        for (int i = 40; i < 55; i++)
        {
            buf[372] = (byte)i;
            if (authpack.sha1_32(buf) == 801516656) {
                break;
            }
        }
        for (int i = 8; i < 25; i++)
        {
            buf[373] = (byte)i;
            if (authpack.sha1_32(buf) == 381674352) {
                break;
            }
        }
        for (int i = 64; i < 79; i++)
        {
            buf[374] = (byte)i;
            if (authpack.sha1_32(buf) == 2106564119) {
                break;
            }
        }
        // Tries -62 to -35, 28 candidates. If none matches, buf[375] is -35.
        for (int i = -62; i < -34; i++)
        {
            buf[375] = (byte)i;
            if (authpack.sha1_32(buf) == -1238799788) {
                break;
            }
        }
        for (int i = -61; i < -31; i++)
        {
            buf[376] = (byte)i;
            if (authpack.sha1_32(buf) == 871795562) {
                break;
            }
        }
        // Tries 52 to 82, 31 candidates, so this index can cost up to 31 full hashes. If none
        // matches, buf[377] ends at 82.
        for (int i = 52; i < 83; i++)
        {
            buf[377] = (byte)i;
            if (authpack.sha1_32(buf) == -547885088) {
                break;
            }
        }
        for (int i = -83; i < -78; i++)
        {
            buf[378] = (byte)i;
            if (authpack.sha1_32(buf) == 531151080) {
                break;
            }
        }
        for (int i = -24; i < -7; i++)
        {
            buf[379] = (byte)i;
            if (authpack.sha1_32(buf) == 2067892179) {
                break;
            }
        }
        // Five candidates, 103 to 107, against target -742706040. The next loop compares against
        // the same value.
        for (int i = 103; i < 108; i++)
        {
            buf[380] = (byte)i;
            if (authpack.sha1_32(buf) == -742706040) {
                break;
            }
        }
        // Same target as the loop for buf[380]. buf[381] is still zero, and 0 lies in -4 to 7, so
        // writing 0 reproduces the buffer that satisfied the previous loop. The loop therefore
        // stops no later than 0.
        for (int i = -4; i < 8; i++)
        {
            buf[381] = (byte)i;
            if (authpack.sha1_32(buf) == -742706040) {
                break;
            }
        }
        for (int i = 94; i < 107; i++)
        {
            buf[382] = (byte)i;
            if (authpack.sha1_32(buf) == -1274303909) {
                break;
            }
        }
        for (int i = -78; i < -70; i++)
        {
            buf[383] = (byte)i;
            if (authpack.sha1_32(buf) == 1104336721) {
                break;
            }
        }
        for (int i = -30; i < -8; i++)
        {
            buf[384] = (byte)i;
            if (authpack.sha1_32(buf) == -167599609) {
                break;
            }
        }
        // Tries 46 to 58, 13 candidates. If none matches, buf[385] ends at 58.
        for (int i = 46; i < 59; i++)
        {
            buf[385] = (byte)i;
            if (authpack.sha1_32(buf) == 419882024) {
                break;
            }
        }
        for (int i = -17; i < -4; i++)
        {
            buf[386] = (byte)i;
            if (authpack.sha1_32(buf) == -171205268) {
                break;
            }
        }
        for (int i = -105; i < -87; i++)
        {
            buf[387] = (byte)i;
            if (authpack.sha1_32(buf) == -1544523425) {
                break;
            }
        }
        for (int i = -89; i < -77; i++)
        {
            buf[388] = (byte)i;
            if (authpack.sha1_32(buf) == -141876473) {
                break;
            }
        }
        for (int i = -42; i < -23; i++)
        {
            buf[389] = (byte)i;
            if (authpack.sha1_32(buf) == -615081594) {
                break;
            }
        }
        // Tries 107 to 123, 17 candidates. If none matches, buf[390] is 123.
        for (int i = 107; i < 124; i++)
        {
            buf[390] = (byte)i;
            if (authpack.sha1_32(buf) == -1547624516) {
                break;
            }
        }
        // The first candidate is 0, the value buf[391] already holds, so the first hash is
        // identical to the one just compared for buf[390]. That hash matches here only if this
        // target equals the hash of the unchanged buffer.
        for (int i = 0; i < 21; i++)
        {
            buf[391] = (byte)i;
            if (authpack.sha1_32(buf) == 1377743747) {
                break;
            }
        }
        for (int i = 54; i < 63; i++)
        {
            buf[392] = (byte)i;
            if (authpack.sha1_32(buf) == 1397820686) {
                break;
            }
        }
        // Three candidates, -36 to -34. If none matches, buf[393] ends at -34.
        for (int i = -36; i < -33; i++)
        {
            buf[393] = (byte)i;
            if (authpack.sha1_32(buf) == -1060532674) {
                break;
            }
        }
        for (int i = 21; i < 26; i++)
        {
            buf[394] = (byte)i;
            if (authpack.sha1_32(buf) == -1678421831) {
                break;
            }
        }
        // Tries 111 to 123, 13 candidates. If none matches, buf[395] is 123.
        for (int i = 111; i < 124; i++)
        {
            buf[395] = (byte)i;
            if (authpack.sha1_32(buf) == 1820103529) {
                break;
            }
        }
        for (int i = -68; i < -60; i++)
        {
            buf[396] = (byte)i;
            if (authpack.sha1_32(buf) == 1749210626) {
                break;
            }
        }
        for (int i = 114; i < 128; i++)
        {
            buf[397] = (byte)i;
            if (authpack.sha1_32(buf) == 1958898109) {
                break;
            }
        }
        for (int i = 36; i < 54; i++)
        {
            buf[398] = (byte)i;
            if (authpack.sha1_32(buf) == 61964584) {
                break;
            }
        }
        for (int i = 21; i < 30; i++)
        {
            buf[399] = (byte)i;
            if (authpack.sha1_32(buf) == -1871484908) {
                break;
            }
        }
        // Three candidates, 6 to 8. If none matches, buf[400] ends at 8.
        for (int i = 6; i < 9; i++)
        {
            buf[400] = (byte)i;
            if (authpack.sha1_32(buf) == -1111875288) {
                break;
            }
        }
        for (int i = -22; i < -15; i++)
        {
            buf[401] = (byte)i;
            if (authpack.sha1_32(buf) == 167790003) {
                break;
            }
        }
        for (int i = 32; i < 52; i++)
        {
            buf[402] = (byte)i;
            if (authpack.sha1_32(buf) == -255827714) {
                break;
            }
        }
        for (int i = -45; i < -34; i++)
        {
            buf[403] = (byte)i;
            if (authpack.sha1_32(buf) == 1976455394) {
                break;
            }
        }
        for (int i = -127; i < -115; i++)
        {
            buf[404] = (byte)i;
            if (authpack.sha1_32(buf) == -505187919) {
                break;
            }
        }
        // Same bounds as the loop for buf[2], -42 to -32. Equal ranges say nothing about equal
        // results, because the buffer hashed here differs in hundreds of bytes.
        for (int i = -42; i < -31; i++)
        {
            buf[405] = (byte)i;
            if (authpack.sha1_32(buf) == 1468909446) {
                break;
            }
        }
        for (int i = -92; i < -70; i++)
        {
            buf[406] = (byte)i;
            if (authpack.sha1_32(buf) == 1961529697) {
                break;
            }
        }
        for (int i = -95; i < -74; i++)
        {
            buf[407] = (byte)i;
            if (authpack.sha1_32(buf) == -85725852) {
                break;
            }
        }
        for (int i = 79; i < 86; i++)
        {
            buf[408] = (byte)i;
            if (authpack.sha1_32(buf) == -1770839390) {
                break;
            }
        }
        for (int i = 38; i < 46; i++)
        {
            buf[409] = (byte)i;
            if (authpack.sha1_32(buf) == 338000047) {
                break;
            }
        }
        // Tries -93 to -82, twelve candidates. If none matches, buf[410] ends at -82.
        for (int i = -93; i < -81; i++)
        {
            buf[410] = (byte)i;
            if (authpack.sha1_32(buf) == 842887242) {
                break;
            }
        }
        for (int i = 72; i < 93; i++)
        {
            buf[411] = (byte)i;
            if (authpack.sha1_32(buf) == -554019924) {
                break;
            }
        }
        for (int i = 12; i < 24; i++)
        {
            buf[412] = (byte)i;
            if (authpack.sha1_32(buf) == 1934284943) {
                break;
            }
        }
        for (int i = -125; i < -115; i++)
        {
            buf[413] = (byte)i;
            if (authpack.sha1_32(buf) == -413466598) {
                break;
            }
        }
        for (int i = -115; i < -108; i++)
        {
            buf[414] = (byte)i;
            if (authpack.sha1_32(buf) == 681726793) {
                break;
            }
        }
        // Tries -49 to -33, 17 candidates. If none matches, buf[415] is -33.
        for (int i = -49; i < -32; i++)
        {
            buf[415] = (byte)i;
            if (authpack.sha1_32(buf) == -356284799) {
                break;
            }
        }
        for (int i = 117; i < 128; i++)
        {
            buf[416] = (byte)i;
            if (authpack.sha1_32(buf) == 1247891278) {
                break;
            }
        }
        for (int i = -106; i < -86; i++)
        {
            buf[417] = (byte)i;
            if (authpack.sha1_32(buf) == -242894604) {
                break;
            }
        }
        for (int i = 12; i < 31; i++)
        {
            buf[418] = (byte)i;
            if (authpack.sha1_32(buf) == -943954444) {
                break;
            }
        }
        for (int i = -78; i < -68; i++)
        {
            buf[419] = (byte)i;
            if (authpack.sha1_32(buf) == 1947047750) {
                break;
            }
        }
        // Nine candidates, 16 to 24. If none matches, buf[420] ends at 24.
        for (int i = 16; i < 25; i++)
        {
            buf[420] = (byte)i;
            if (authpack.sha1_32(buf) == 1663230349) {
                break;
            }
        }
        for (int i = -10; i < 9; i++)
        {
            buf[421] = (byte)i;
            if (authpack.sha1_32(buf) == -1215776489) {
                break;
            }
        }
        for (int i = 10; i < 22; i++)
        {
            buf[422] = (byte)i;
            if (authpack.sha1_32(buf) == 615402493) {
                break;
            }
        }
        for (int i = 23; i < 28; i++)
        {
            buf[423] = (byte)i;
            if (authpack.sha1_32(buf) == -353134564) {
                break;
            }
        }
        for (int i = 115; i < 128; i++)
        {
            buf[424] = (byte)i;
            if (authpack.sha1_32(buf) == -1287686187) {
                break;
            }
        }
        // Tries -49 to -34, 16 candidates. If none matches, buf[425] is -34.
        for (int i = -49; i < -33; i++)
        {
            buf[425] = (byte)i;
            if (authpack.sha1_32(buf) == 1766923086) {
                break;
            }
        }
        for (int i = 58; i < 74; i++)
        {
            buf[426] = (byte)i;
            if (authpack.sha1_32(buf) == 2061497997) {
                break;
            }
        }
        for (int i = -72; i < -50; i++)
        {
            buf[427] = (byte)i;
            if (authpack.sha1_32(buf) == -1076250910) {
                break;
            }
        }
        for (int i = -38; i < -20; i++)
        {
            buf[428] = (byte)i;
            if (authpack.sha1_32(buf) == -1885383026) {
                break;
            }
        }
        for (int i = -125; i < -119; i++)
        {
            buf[429] = (byte)i;
            if (authpack.sha1_32(buf) == -663177312) {
                break;
            }
        }
        // Tries -88 to -72, 17 candidates. If none matches, buf[430] ends at -72.
        for (int i = -88; i < -71; i++)
        {
            buf[430] = (byte)i;
            if (authpack.sha1_32(buf) == -1566404219) {
                break;
            }
        }
        for (int i = -87; i < -79; i++)
        {
            buf[431] = (byte)i;
            if (authpack.sha1_32(buf) == -420748819) {
                break;
            }
        }
        for (int i = 23; i < 37; i++)
        {
            buf[432] = (byte)i;
            if (authpack.sha1_32(buf) == -888765762) {
                break;
            }
        }
        // Tries -128 to -110, 19 candidates. The next loop uses the same bounds but a different
        // target.
        for (int i = -128; i < -109; i++)
        {
            buf[433] = (byte)i;
            if (authpack.sha1_32(buf) == -1981392058) {
                break;
            }
        }
        // Same range as the loop for buf[433]. The hash now includes the value just settled in
        // buf[433], so the two loops test different buffers.
        for (int i = -128; i < -109; i++)
        {
            buf[434] = (byte)i;
            if (authpack.sha1_32(buf) == -72622005) {
                break;
            }
        }
        // Six candidates, 11 to 16. If none matches, buf[435] ends at 16.
        for (int i = 11; i < 17; i++)
        {
            buf[435] = (byte)i;
            if (authpack.sha1_32(buf) == -1390191084) {
                break;
            }
        }
        for (int i = -117; i < -95; i++)
        {
            buf[436] = (byte)i;
            if (authpack.sha1_32(buf) == -2111143539) {
                break;
            }
        }
        for (int i = -20; i < 0; i++)
        {
            buf[437] = (byte)i;
            if (authpack.sha1_32(buf) == 1176804301) {
                break;
            }
        }
        for (int i = 37; i < 51; i++)
        {
            buf[438] = (byte)i;
            if (authpack.sha1_32(buf) == -53626197) {
                break;
            }
        }
        for (int i = -128; i < -121; i++)
        {
            buf[439] = (byte)i;
            if (authpack.sha1_32(buf) == -1848948299) {
                break;
            }
        }
        // Tries 72 to 86, 15 candidates. If none matches, buf[440] is 86.
        for (int i = 72; i < 87; i++)
        {
            buf[440] = (byte)i;
            if (authpack.sha1_32(buf) == -616312075) {
                break;
            }
        }
        for (int i = 31; i < 38; i++)
        {
            buf[441] = (byte)i;
            if (authpack.sha1_32(buf) == -141349787) {
                break;
            }
        }
        for (int i = -98; i < -87; i++)
        {
            buf[442] = (byte)i;
            if (authpack.sha1_32(buf) == 573997034) {
                break;
            }
        }
        for (int i = -116; i < -109; i++)
        {
            buf[443] = (byte)i;
            if (authpack.sha1_32(buf) == -1292657445) {
                break;
            }
        }
        for (int i = -54; i < -40; i++)
        {
            buf[444] = (byte)i;
            if (authpack.sha1_32(buf) == 819985028) {
                break;
            }
        }
        // Tries -107 to -86, 22 candidates. If none matches, buf[445] ends at -86.
        for (int i = -107; i < -85; i++)
        {
            buf[445] = (byte)i;
            if (authpack.sha1_32(buf) == 1306291155) {
                break;
            }
        }
        for (int i = -81; i < -73; i++)
        {
            buf[446] = (byte)i;
            if (authpack.sha1_32(buf) == -144569301) {
                break;
            }
        }
        for (int i = -72; i < -59; i++)
        {
            buf[447] = (byte)i;
            if (authpack.sha1_32(buf) == -828712030) {
                break;
            }
        }
        for (int i = -68; i < -60; i++)
        {
            buf[448] = (byte)i;
            if (authpack.sha1_32(buf) == -393415670) {
                break;
            }
        }
        for (int i = -118; i < -91; i++)
        {
            buf[449] = (byte)i;
            if (authpack.sha1_32(buf) == 1827327806) {
                break;
            }
        }
        // Tries 114 to 127, 14 candidates. If none matches, buf[450] is 127.
        for (int i = 114; i < 128; i++)
        {
            buf[450] = (byte)i;
            if (authpack.sha1_32(buf) == -602353384) {
                break;
            }
        }
        for (int i = 32; i < 54; i++)
        {
            buf[451] = (byte)i;
            if (authpack.sha1_32(buf) == -1359209450) {
                break;
            }
        }
        for (int i = 95; i < 108; i++)
        {
            buf[452] = (byte)i;
            if (authpack.sha1_32(buf) == 1573975293) {
                break;
            }
        }
        for (int i = 104; i < 127; i++)
        {
            buf[453] = (byte)i;
            if (authpack.sha1_32(buf) == 939444945) {
                break;
            }
        }
        for (int i = 98; i < 126; i++)
        {
            buf[454] = (byte)i;
            if (authpack.sha1_32(buf) == 1532513086) {
                break;
            }
        }
        // Tries -48 to -35, 14 candidates. If none matches, buf[455] ends at -35.
        for (int i = -48; i < -34; i++)
        {
            buf[455] = (byte)i;
            if (authpack.sha1_32(buf) == 457938642) {
                break;
            }
        }
        for (int i = -34; i < -15; i++)
        {
            buf[456] = (byte)i;
            if (authpack.sha1_32(buf) == 973028319) {
                break;
            }
        }
        for (int i = 45; i < 63; i++)
        {
            buf[457] = (byte)i;
            if (authpack.sha1_32(buf) == 1814718570) {
                break;
            }
        }
        for (int i = 94; i < 107; i++)
        {
            buf[458] = (byte)i;
            if (authpack.sha1_32(buf) == -1533703300) {
                break;
            }
        }
        for (int i = 109; i < 117; i++)
        {
            buf[459] = (byte)i;
            if (authpack.sha1_32(buf) == -597692263) {
                break;
            }
        }
        // Tries -74 to -57, 18 candidates. If none matches, buf[460] is -57.
        for (int i = -74; i < -56; i++)
        {
            buf[460] = (byte)i;
            if (authpack.sha1_32(buf) == -1464357897) {
                break;
            }
        }
        for (int i = -57; i < -46; i++)
        {
            buf[461] = (byte)i;
            if (authpack.sha1_32(buf) == -2115129115) {
                break;
            }
        }
        // Three candidates, -117 to -115. If none matches, buf[462] ends at -115.
        for (int i = -117; i < -114; i++)
        {
            buf[462] = (byte)i;
            if (authpack.sha1_32(buf) == 1529677979) {
                break;
            }
        }
        for (int i = -33; i < -21; i++)
        {
            buf[463] = (byte)i;
            if (authpack.sha1_32(buf) == 337740313) {
                break;
            }
        }
        // The target 3412197 is below 2^24, so by the packing in sha1_32 a match needs a first
        // digest byte of 0x00. Five candidates are tried, -56 to -52.
        for (int i = -56; i < -51; i++)
        {
            buf[464] = (byte)i;
            if (authpack.sha1_32(buf) == 3412197) {
                break;
            }
        }
        // Tries -86 to -74, 13 candidates. If none matches, buf[465] ends at -74.
        for (int i = -86; i < -73; i++)
        {
            buf[465] = (byte)i;
            if (authpack.sha1_32(buf) == -404940794) {
                break;
            }
        }
        for (int i = -2; i < 7; i++)
        {
            buf[466] = (byte)i;
            if (authpack.sha1_32(buf) == 468446749) {
                break;
            }
        }
        for (int i = 15; i < 24; i++)
        {
            buf[467] = (byte)i;
            if (authpack.sha1_32(buf) == -1668230297) {
                break;
            }
        }
        for (int i = -84; i < -73; i++)
        {
            buf[468] = (byte)i;
            if (authpack.sha1_32(buf) == -1092926119) {
                break;
            }
        }
        for (int i = -77; i < -56; i++)
        {
            buf[469] = (byte)i;
            if (authpack.sha1_32(buf) == 1193209392) {
                break;
            }
        }
        // Tries 86 to 101, 16 candidates. If none matches, buf[470] is 101.
        for (int i = 86; i < 102; i++)
        {
            buf[470] = (byte)i;
            if (authpack.sha1_32(buf) == -2130071138) {
                break;
            }
        }
        for (int i = 61; i < 80; i++)
        {
            buf[471] = (byte)i;
            if (authpack.sha1_32(buf) == -1669803969) {
                break;
            }
        }
        for (int i = -128; i < -122; i++)
        {
            buf[472] = (byte)i;
            if (authpack.sha1_32(buf) == 1269292394) {
                break;
            }
        }
        for (int i = -37; i < -17; i++)
        {
            buf[473] = (byte)i;
            if (authpack.sha1_32(buf) == 411761589) {
                break;
            }
        }
        for (int i = 87; i < 116; i++)
        {
            buf[474] = (byte)i;
            if (authpack.sha1_32(buf) == 1437144076) {
                break;
            }
        }
        // Tries 115 to 127, 13 candidates. If none matches, buf[475] ends at 127.
        for (int i = 115; i < 128; i++)
        {
            buf[475] = (byte)i;
            if (authpack.sha1_32(buf) == 1707510541) {
                break;
            }
        }
        for (int i = -92; i < -73; i++)
        {
            buf[476] = (byte)i;
            if (authpack.sha1_32(buf) == -1515964066) {
                break;
            }
        }
        // Three candidates, 38 to 40. If none matches, buf[477] is 40.
        for (int i = 38; i < 41; i++)
        {
            buf[477] = (byte)i;
            if (authpack.sha1_32(buf) == -701895532) {
                break;
            }
        }
        for (int i = 26; i < 33; i++)
        {
            buf[478] = (byte)i;
            if (authpack.sha1_32(buf) == -302500448) {
                break;
            }
        }
        for (int i = -83; i < -69; i++)
        {
            buf[479] = (byte)i;
            if (authpack.sha1_32(buf) == 2015742784) {
                break;
            }
        }
        // Tries 7 to 20, 14 candidates. If none matches, buf[480] ends at 20.
        for (int i = 7; i < 21; i++)
        {
            buf[480] = (byte)i;
            if (authpack.sha1_32(buf) == -634829202) {
                break;
            }
        }
        for (int i = 64; i < 89; i++)
        {
            buf[481] = (byte)i;
            if (authpack.sha1_32(buf) == 124879880) {
                break;
            }
        }
        for (int i = 50; i < 56; i++)
        {
            buf[482] = (byte)i;
            if (authpack.sha1_32(buf) == -332236724) {
                break;
            }
        }
        for (int i = 53; i < 74; i++)
        {
            buf[483] = (byte)i;
            if (authpack.sha1_32(buf) == 1537800840) {
                break;
            }
        }
        for (int i = -85; i < -58; i++)
        {
            buf[484] = (byte)i;
            if (authpack.sha1_32(buf) == -2115494128) {
                break;
            }
        }
        // Tries 32 to 51, 20 candidates. If none matches, buf[485] is 51.
        for (int i = 32; i < 52; i++)
        {
            buf[485] = (byte)i;
            if (authpack.sha1_32(buf) == 1766119233) {
                break;
            }
        }
        for (int i = -81; i < -63; i++)
        {
            buf[486] = (byte)i;
            if (authpack.sha1_32(buf) == 350578318) {
                break;
            }
        }
        for (int i = -55; i < -38; i++)
        {
            buf[487] = (byte)i;
            if (authpack.sha1_32(buf) == -199023428) {
                break;
            }
        }
        for (int i = 94; i < 108; i++)
        {
            buf[488] = (byte)i;
            if (authpack.sha1_32(buf) == 370519064) {
                break;
            }
        }
        for (int i = -128; i < -105; i++)
        {
            buf[489] = (byte)i;
            if (authpack.sha1_32(buf) == 2061371422) {
                break;
            }
        }
        // Tries -43 to -31, 13 candidates. If none matches, buf[490] ends at -31.
        for (int i = -43; i < -30; i++)
        {
            buf[490] = (byte)i;
            if (authpack.sha1_32(buf) == 1138238060) {
                break;
            }
        }
        for (int i = 51; i < 69; i++)
        {
            buf[491] = (byte)i;
            if (authpack.sha1_32(buf) == 1747798890) {
                break;
            }
        }
        for (int i = -93; i < -81; i++)
        {
            buf[492] = (byte)i;
            if (authpack.sha1_32(buf) == 1449748590) {
                break;
            }
        }
        for (int i = 106; i < 113; i++)
        {
            buf[493] = (byte)i;
            if (authpack.sha1_32(buf) == -1991111522) {
                break;
            }
        }
        for (int i = 15; i < 43; i++)
        {
            buf[494] = (byte)i;
            if (authpack.sha1_32(buf) == -1918124959) {
                break;
            }
        }
        // Tries 5 to 15, eleven candidates. If none matches, buf[495] is 15.
        for (int i = 5; i < 16; i++)
        {
            buf[495] = (byte)i;
            if (authpack.sha1_32(buf) == 1053297820) {
                break;
            }
        }
        for (int i = -48; i < -36; i++)
        {
            buf[496] = (byte)i;
            if (authpack.sha1_32(buf) == 1142524897) {
                break;
            }
        }
        for (int i = 59; i < 79; i++)
        {
            buf[497] = (byte)i;
            if (authpack.sha1_32(buf) == 2084890715) {
                break;
            }
        }
        for (int i = -120; i < -97; i++)
        {
            buf[498] = (byte)i;
            if (authpack.sha1_32(buf) == 713291279) {
                break;
            }
        }
        for (int i = -114; i < -103; i++)
        {
            buf[499] = (byte)i;
            if (authpack.sha1_32(buf) == 1277426156) {
                break;
            }
        }
        // Eight candidates, 71 to 78. If none matches, buf[500] ends at 78.
        for (int i = 71; i < 79; i++)
        {
            buf[500] = (byte)i;
            if (authpack.sha1_32(buf) == -22566309) {
                break;
            }
        }
        for (int i = -7; i < 8; i++)
        {
            buf[501] = (byte)i;
            if (authpack.sha1_32(buf) == -850990444) {
                break;
            }
        }
        for (int i = 89; i < 102; i++)
        {
            buf[502] = (byte)i;
            if (authpack.sha1_32(buf) == 1309346089) {
                break;
            }
        }
        for (int i = 50; i < 66; i++)
        {
            buf[503] = (byte)i;
            if (authpack.sha1_32(buf) == -398641589) {
                break;
            }
        }
        for (int i = -62; i < -43; i++)
        {
            buf[504] = (byte)i;
            if (authpack.sha1_32(buf) == -1817510029) {
                break;
            }
        }
        // Ten candidates, 5 to 14. If none matches, buf[505] is 14.
        for (int i = 5; i < 15; i++)
        {
            buf[505] = (byte)i;
            if (authpack.sha1_32(buf) == 523860362) {
                break;
            }
        }
        for (int i = 106; i < 122; i++)
        {
            buf[506] = (byte)i;
            if (authpack.sha1_32(buf) == -44988017) {
                break;
            }
        }
        for (int i = 66; i < 77; i++)
        {
            buf[507] = (byte)i;
            if (authpack.sha1_32(buf) == -1473786664) {
                break;
            }
        }
        for (int i = -46; i < -35; i++)
        {
            buf[508] = (byte)i;
            if (authpack.sha1_32(buf) == 892358487) {
                break;
            }
        }
        for (int i = 15; i < 27; i++)
        {
            buf[509] = (byte)i;
            if (authpack.sha1_32(buf) == -364495666) {
                break;
            }
        }
        // Tries -39 to -27, 13 candidates. If none matches, buf[510] ends at -27.
        for (int i = -39; i < -26; i++)
        {
            buf[510] = (byte)i;
            if (authpack.sha1_32(buf) == -1326546678) {
                break;
            }
        }
        for (int i = -16; i < -4; i++)
        {
            buf[511] = (byte)i;
            if (authpack.sha1_32(buf) == -326367479) {
                break;
            }
        }
        for (int i = -72; i < -48; i++)
        {
            buf[512] = (byte)i;
            if (authpack.sha1_32(buf) == 2039293084) {
                break;
            }
        }
        for (int i = -7; i < 19; i++)
        {
            buf[513] = (byte)i;
            if (authpack.sha1_32(buf) == 1103598358) {
                break;
            }
        }
        for (int i = -18; i < -8; i++)
        {
            buf[514] = (byte)i;
            if (authpack.sha1_32(buf) == -1470475353) {
                break;
            }
        }
        // Tries -84 to -74, eleven candidates. If none matches, buf[515] is -74.
        for (int i = -84; i < -73; i++)
        {
            buf[515] = (byte)i;
            if (authpack.sha1_32(buf) == -2095813093) {
                break;
            }
        }
        for (int i = -57; i < -37; i++)
        {
            buf[516] = (byte)i;
            if (authpack.sha1_32(buf) == 1642773249) {
                break;
            }
        }
        for (int i = -114; i < -94; i++)
        {
            buf[517] = (byte)i;
            if (authpack.sha1_32(buf) == -1227111521) {
                break;
            }
        }
        for (int i = 13; i < 34; i++)
        {
            buf[518] = (byte)i;
            if (authpack.sha1_32(buf) == -48642567) {
                break;
            }
        }
        for (int i = -66; i < -42; i++)
        {
            buf[519] = (byte)i;
            if (authpack.sha1_32(buf) == -205394888) {
                break;
            }
        }
        // Tries -15 to 8, 24 candidates including 0. If none matches, buf[520] ends at 8.
        for (int i = -15; i < 9; i++)
        {
            buf[520] = (byte)i;
            if (authpack.sha1_32(buf) == 253273765) {
                break;
            }
        }
        for (int i = 89; i < 104; i++)
        {
            buf[521] = (byte)i;
            if (authpack.sha1_32(buf) == -527950862) {
                break;
            }
        }
        for (int i = -21; i < 2; i++)
        {
            buf[522] = (byte)i;
            if (authpack.sha1_32(buf) == -689380792) {
                break;
            }
        }
        for (int i = -99; i < -76; i++)
        {
            buf[523] = (byte)i;
            if (authpack.sha1_32(buf) == -1118170722) {
                break;
            }
        }
        for (int i = -85; i < -63; i++)
        {
            buf[524] = (byte)i;
            if (authpack.sha1_32(buf) == 136135411) {
                break;
            }
        }
        // Tries -113 to -101, 13 candidates. If none matches, buf[525] is -101.
        for (int i = -113; i < -100; i++)
        {
            buf[525] = (byte)i;
            if (authpack.sha1_32(buf) == 561850780) {
                break;
            }
        }
        for (int i = -42; i < -30; i++)
        {
            buf[526] = (byte)i;
            if (authpack.sha1_32(buf) == 506837638) {
                break;
            }
        }
        for (int i = 59; i < 69; i++)
        {
            buf[527] = (byte)i;
            if (authpack.sha1_32(buf) == 498372639) {
                break;
            }
        }
        for (int i = 72; i < 89; i++)
        {
            buf[528] = (byte)i;
            if (authpack.sha1_32(buf) == 500560609) {
                break;
            }
        }
        for (int i = -99; i < -83; i++)
        {
            buf[529] = (byte)i;
            if (authpack.sha1_32(buf) == 1686558108) {
                break;
            }
        }
        // Seven candidates, -90 to -84. If none matches, buf[530] ends at -84.
        for (int i = -90; i < -83; i++)
        {
            buf[530] = (byte)i;
            if (authpack.sha1_32(buf) == -470560961) {
                break;
            }
        }
        for (int i = 13; i < 28; i++)
        {
            buf[531] = (byte)i;
            if (authpack.sha1_32(buf) == -73787178) {
                break;
            }
        }
        for (int i = -48; i < -35; i++)
        {
            buf[532] = (byte)i;
            if (authpack.sha1_32(buf) == 693126004) {
                break;
            }
        }
        for (int i = -109; i < -94; i++)
        {
            buf[533] = (byte)i;
            if (authpack.sha1_32(buf) == 621946820) {
                break;
            }
        }
        for (int i = 11; i < 26; i++)
        {
            buf[534] = (byte)i;
            if (authpack.sha1_32(buf) == 177773002) {
                break;
            }
        }
        // Tries 52 to 69, 18 candidates. If none matches, buf[535] is 69.
        for (int i = 52; i < 70; i++)
        {
            buf[535] = (byte)i;
            if (authpack.sha1_32(buf) == 1587772287) {
                break;
            }
        }
        for (int i = 50; i < 67; i++)
        {
            buf[536] = (byte)i;
            if (authpack.sha1_32(buf) == -822429922) {
                break;
            }
        }
        // Only 106 and 107 are tried. If neither matches, buf[537] ends at 107.
        for (int i = 106; i < 108; i++)
        {
            buf[537] = (byte)i;
            if (authpack.sha1_32(buf) == -111709126) {
                break;
            }
        }
        for (int i = -62; i < -49; i++)
        {
            buf[538] = (byte)i;
            if (authpack.sha1_32(buf) == 727095664) {
                break;
            }
        }
        for (int i = 31; i < 57; i++)
        {
            buf[539] = (byte)i;
            if (authpack.sha1_32(buf) == 429948032) {
                break;
            }
        }
        // Tries -2 to 14, 17 candidates. If none matches, buf[540] is 14.
        for (int i = -2; i < 15; i++)
        {
            buf[540] = (byte)i;
            if (authpack.sha1_32(buf) == -1755771360) {
                break;
            }
        }
        for (int i = -70; i < -44; i++)
        {
            buf[541] = (byte)i;
            if (authpack.sha1_32(buf) == -187653726) {
                break;
            }
        }
        for (int i = -117; i < -98; i++)
        {
            buf[542] = (byte)i;
            if (authpack.sha1_32(buf) == 504188555) {
                break;
            }
        }
        for (int i = 43; i < 69; i++)
        {
            buf[543] = (byte)i;
            if (authpack.sha1_32(buf) == 1855083295) {
                break;
            }
        }
        for (int i = -2; i < 24; i++)
        {
            buf[544] = (byte)i;
            if (authpack.sha1_32(buf) == -1308109040) {
                break;
            }
        }
        // Eight candidates, -63 to -56. If none matches, buf[545] ends at -56.
        for (int i = -63; i < -55; i++)
        {
            buf[545] = (byte)i;
            if (authpack.sha1_32(buf) == -322682017) {
                break;
            }
        }
        for (int i = 90; i < 95; i++)
        {
            buf[546] = (byte)i;
            if (authpack.sha1_32(buf) == -1977308234) {
                break;
            }
        }
        for (int i = -86; i < -62; i++)
        {
            buf[547] = (byte)i;
            if (authpack.sha1_32(buf) == -1645420576) {
                break;
            }
        }
        for (int i = 9; i < 35; i++)
        {
            buf[548] = (byte)i;
            if (authpack.sha1_32(buf) == -2140082954) {
                break;
            }
        }
        for (int i = 33; i < 54; i++)
        {
            buf[549] = (byte)i;
            if (authpack.sha1_32(buf) == 190922743) {
                break;
            }
        }
        // Tries 58 to 73, 16 candidates. If none matches, buf[550] is 73.
        for (int i = 58; i < 74; i++)
        {
            buf[550] = (byte)i;
            if (authpack.sha1_32(buf) == 446307863) {
                break;
            }
        }
        for (int i = 16; i < 40; i++)
        {
            buf[551] = (byte)i;
            if (authpack.sha1_32(buf) == 1716677650) {
                break;
            }
        }
        for (int i = 15; i < 37; i++)
        {
            buf[552] = (byte)i;
            if (authpack.sha1_32(buf) == 1582451985) {
                break;
            }
        }
        for (int i = 15; i < 36; i++)
        {
            buf[553] = (byte)i;
            if (authpack.sha1_32(buf) == 620593639) {
                break;
            }
        }
        for (int i = -41; i < -16; i++)
        {
            buf[554] = (byte)i;
            if (authpack.sha1_32(buf) == -1163918922) {
                break;
            }
        }
        // Tries -17 to -3, 15 candidates. If none matches, buf[555] ends at -3.
        for (int i = -17; i < -2; i++)
        {
            buf[555] = (byte)i;
            if (authpack.sha1_32(buf) == -555397313) {
                break;
            }
        }
        for (int i = 79; i < 94; i++)
        {
            buf[556] = (byte)i;
            if (authpack.sha1_32(buf) == 127406866) {
                break;
            }
        }
        for (int i = -35; i < -26; i++)
        {
            buf[557] = (byte)i;
            if (authpack.sha1_32(buf) == -907031919) {
                break;
            }
        }
        for (int i = 57; i < 73; i++)
        {
            buf[558] = (byte)i;
            if (authpack.sha1_32(buf) == -200449992) {
                break;
            }
        }
        for (int i = 58; i < 76; i++)
        {
            buf[559] = (byte)i;
            if (authpack.sha1_32(buf) == -1892949825) {
                break;
            }
        }
        // Tries 109 to 122, 14 candidates. If none matches, buf[560] is 122.
        for (int i = 109; i < 123; i++)
        {
            buf[560] = (byte)i;
            if (authpack.sha1_32(buf) == 1804329619) {
                break;
            }
        }
        for (int i = 55; i < 70; i++)
        {
            buf[561] = (byte)i;
            if (authpack.sha1_32(buf) == 1877988994) {
                break;
            }
        }
        for (int i = 113; i < 128; i++)
        {
            buf[562] = (byte)i;
            if (authpack.sha1_32(buf) == -1051573808) {
                break;
            }
        }
        for (int i = 12; i < 41; i++)
        {
            buf[563] = (byte)i;
            if (authpack.sha1_32(buf) == -1154346533) {
                break;
            }
        }
        for (int i = -56; i < -42; i++)
        {
            buf[564] = (byte)i;
            if (authpack.sha1_32(buf) == 1874123314) {
                break;
            }
        }
        // Tries -121 to -97, 25 candidates. If none matches, buf[565] ends at -97.
        for (int i = -121; i < -96; i++)
        {
            buf[565] = (byte)i;
            if (authpack.sha1_32(buf) == -2086807467) {
                break;
            }
        }
        for (int i = 76; i < 94; i++)
        {
            buf[566] = (byte)i;
            if (authpack.sha1_32(buf) == 746781586) {
                break;
            }
        }
        for (int i = 100; i < 118; i++)
        {
            buf[567] = (byte)i;
            if (authpack.sha1_32(buf) == 580086435) {
                break;
            }
        }
        for (int i = 97; i < 113; i++)
        {
            buf[568] = (byte)i;
            if (authpack.sha1_32(buf) == -1816420460) {
                break;
            }
        }
        for (int i = -91; i < -75; i++)
        {
            buf[569] = (byte)i;
            if (authpack.sha1_32(buf) == 1017947431) {
                break;
            }
        }
        // Tries 10 to 27, 18 candidates. If none matches, buf[570] is 27.
        for (int i = 10; i < 28; i++)
        {
            buf[570] = (byte)i;
            if (authpack.sha1_32(buf) == 1865831395) {
                break;
            }
        }
        for (int i = 21; i < 28; i++)
        {
            buf[571] = (byte)i;
            if (authpack.sha1_32(buf) == -524032093) {
                break;
            }
        }
        for (int i = -80; i < -58; i++)
        {
            buf[572] = (byte)i;
            if (authpack.sha1_32(buf) == -980910194) {
                break;
            }
        }
        for (int i = 26; i < 37; i++)
        {
            buf[573] = (byte)i;
            if (authpack.sha1_32(buf) == -684707662) {
                break;
            }
        }
        for (int i = 78; i < 104; i++)
        {
            buf[574] = (byte)i;
            if (authpack.sha1_32(buf) == 1645347832) {
                break;
            }
        }
        // Tries -125 to -110, 16 candidates. If none matches, buf[575] ends at -110.
        for (int i = -125; i < -109; i++)
        {
            buf[575] = (byte)i;
            if (authpack.sha1_32(buf) == 309197402) {
                break;
            }
        }
        for (int i = -128; i < -122; i++)
        {
            buf[576] = (byte)i;
            if (authpack.sha1_32(buf) == -1065081832) {
                break;
            }
        }
        for (int i = -10; i < 10; i++)
        {
            buf[577] = (byte)i;
            if (authpack.sha1_32(buf) == 1826905472) {
                break;
            }
        }
        for (int i = 19; i < 37; i++)
        {
            buf[578] = (byte)i;
            if (authpack.sha1_32(buf) == -859480363) {
                break;
            }
        }
        for (int i = 111; i < 128; i++)
        {
            buf[579] = (byte)i;
            if (authpack.sha1_32(buf) == 1652947263) {
                break;
            }
        }
        // Tries 40 to 52, 13 candidates. If none matches, buf[580] is 52.
        for (int i = 40; i < 53; i++)
        {
            buf[580] = (byte)i;
            if (authpack.sha1_32(buf) == 1040967031) {
                break;
            }
        }
        for (int i = -118; i < -89; i++)
        {
            buf[581] = (byte)i;
            if (authpack.sha1_32(buf) == 846198889) {
                break;
            }
        }
        for (int i = -128; i < -112; i++)
        {
            buf[582] = (byte)i;
            if (authpack.sha1_32(buf) == -2017273497) {
                break;
            }
        }
        for (int i = -44; i < -25; i++)
        {
            buf[583] = (byte)i;
            if (authpack.sha1_32(buf) == 1496827238) {
                break;
            }
        }
        for (int i = -3; i < 17; i++)
        {
            buf[584] = (byte)i;
            if (authpack.sha1_32(buf) == 200613474) {
                break;
            }
        }
        // The range holds only -42, so the body runs once and buf[585] is -42 whatever the hash
        // comparison gives.
        for (int i = -42; i < -41; i++)
        {
            buf[585] = (byte)i;
            if (authpack.sha1_32(buf) == -1896579319) {
                break;
            }
        }
        for (int i = 82; i < 108; i++)
        {
            buf[586] = (byte)i;
            if (authpack.sha1_32(buf) == 1867826872) {
                break;
            }
        }
        for (int i = 21; i < 34; i++)
        {
            buf[587] = (byte)i;
            if (authpack.sha1_32(buf) == 1432370907) {
                break;
            }
        }
        for (int i = -68; i < -56; i++)
        {
            buf[588] = (byte)i;
            if (authpack.sha1_32(buf) == -156308020) {
                break;
            }
        }
        for (int i = -83; i < -66; i++)
        {
            buf[589] = (byte)i;
            if (authpack.sha1_32(buf) == -399251237) {
                break;
            }
        }
        // Eight candidates, -128 to -121. If none matches, buf[590] ends at -121.
        for (int i = -128; i < -120; i++)
        {
            buf[590] = (byte)i;
            if (authpack.sha1_32(buf) == 1328026038) {
                break;
            }
        }
        for (int i = 38; i < 54; i++)
        {
            buf[591] = (byte)i;
            if (authpack.sha1_32(buf) == 272071721) {
                break;
            }
        }
        for (int i = 87; i < 109; i++)
        {
            buf[592] = (byte)i;
            if (authpack.sha1_32(buf) == 1919171181) {
                break;
            }
        }
        for (int i = -65; i < -53; i++)
        {
            buf[593] = (byte)i;
            if (authpack.sha1_32(buf) == -627738209) {
                break;
            }
        }
        for (int i = -109; i < -105; i++)
        {
            buf[594] = (byte)i;
            if (authpack.sha1_32(buf) == -1893994882) {
                break;
            }
        }
        // Tries -117 to -99, 19 candidates. If none matches, buf[595] is -99.
        for (int i = -117; i < -98; i++)
        {
            buf[595] = (byte)i;
            if (authpack.sha1_32(buf) == 2019751295) {
                break;
            }
        }
        // Tries -128 to -99, 30 candidates, so this index can cost up to 30 full hashes. If none
        // matches, buf[596] ends at -99.
        for (int i = -128; i < -98; i++)
        {
            buf[596] = (byte)i;
            if (authpack.sha1_32(buf) == 439752033) {
                break;
            }
        }
        for (int i = -120; i < -97; i++)
        {
            buf[597] = (byte)i;
            if (authpack.sha1_32(buf) == -1438640035) {
                break;
            }
        }
        for (int i = -83; i < -63; i++)
        {
            buf[598] = (byte)i;
            if (authpack.sha1_32(buf) == -2007994117) {
                break;
            }
        }
        for (int i = -51; i < -34; i++)
        {
            buf[599] = (byte)i;
            if (authpack.sha1_32(buf) == -1454028574) {
                break;
            }
        }
        // Ten candidates, 48 to 57. The loop for buf[603] reuses these exact bounds against a
        // different target.
        for (int i = 48; i < 58; i++)
        {
            buf[600] = (byte)i;
            if (authpack.sha1_32(buf) == -470143676) {
                break;
            }
        }
        for (int i = 19; i < 45; i++)
        {
            buf[601] = (byte)i;
            if (authpack.sha1_32(buf) == 1981278738) {
                break;
            }
        }
        for (int i = -11; i < 14; i++)
        {
            buf[602] = (byte)i;
            if (authpack.sha1_32(buf) == 753238931) {
                break;
            }
        }
        // Same bounds as the loop for buf[600], 48 to 57. The buffer now also carries buf[600] to
        // buf[602], so the hashes differ from those tested there.
        for (int i = 48; i < 58; i++)
        {
            buf[603] = (byte)i;
            if (authpack.sha1_32(buf) == 1882308151) {
                break;
            }
        }
        for (int i = -33; i < -16; i++)
        {
            buf[604] = (byte)i;
            if (authpack.sha1_32(buf) == -720873055) {
                break;
            }
        }
        // Tries -42 to -20, 23 candidates. If none matches, buf[605] ends at -20.
        for (int i = -42; i < -19; i++)
        {
            buf[605] = (byte)i;
            if (authpack.sha1_32(buf) == -1037897655) {
                break;
            }
        }
        for (int i = -30; i < -16; i++)
        {
            buf[606] = (byte)i;
            if (authpack.sha1_32(buf) == -1331949207) {
                break;
            }
        }
        for (int i = 110; i < 128; i++)
        {
            buf[607] = (byte)i;
            if (authpack.sha1_32(buf) == -1043487548) {
                break;
            }
        }
        for (int i = -114; i < -94; i++)
        {
            buf[608] = (byte)i;
            if (authpack.sha1_32(buf) == 1932121839) {
                break;
            }
        }
        for (int i = 80; i < 90; i++)
        {
            buf[609] = (byte)i;
            if (authpack.sha1_32(buf) == -642536058) {
                break;
            }
        }
        // Eight candidates, 120 to 127. If none matches, buf[610] is 127.
        for (int i = 120; i < 128; i++)
        {
            buf[610] = (byte)i;
            if (authpack.sha1_32(buf) == 2008444282) {
                break;
            }
        }
        for (int i = -116; i < -98; i++)
        {
            buf[611] = (byte)i;
            if (authpack.sha1_32(buf) == -894354479) {
                break;
            }
        }
        for (int i = 52; i < 73; i++)
        {
            buf[612] = (byte)i;
            if (authpack.sha1_32(buf) == -1352106107) {
                break;
            }
        }
        for (int i = -69; i < -58; i++)
        {
            buf[613] = (byte)i;
            if (authpack.sha1_32(buf) == -2088031293) {
                break;
            }
        }
        for (int i = -84; i < -66; i++)
        {
            buf[614] = (byte)i;
            if (authpack.sha1_32(buf) == 1702404117) {
                break;
            }
        }
        // Ten candidates, -118 to -109. If none matches, buf[615] ends at -109.
        for (int i = -118; i < -108; i++)
        {
            buf[615] = (byte)i;
            if (authpack.sha1_32(buf) == 1824822462) {
                break;
            }
        }
        for (int i = -7; i < 6; i++)
        {
            buf[616] = (byte)i;
            if (authpack.sha1_32(buf) == 77232941) {
                break;
            }
        }
        for (int i = 76; i < 96; i++)
        {
            buf[617] = (byte)i;
            if (authpack.sha1_32(buf) == 1725390347) {
                break;
            }
        }
        for (int i = 51; i < 70; i++)
        {
            buf[618] = (byte)i;
            if (authpack.sha1_32(buf) == -1004876136) {
                break;
            }
        }
        for (int i = -80; i < -69; i++)
        {
            buf[619] = (byte)i;
            if (authpack.sha1_32(buf) == -823885189) {
                break;
            }
        }
        // Tries -128 to -118, eleven candidates. If none matches, buf[620] is -118.
        for (int i = -128; i < -117; i++)
        {
            buf[620] = (byte)i;
            if (authpack.sha1_32(buf) == 926826151) {
                break;
            }
        }
        for (int i = -90; i < -85; i++)
        {
            buf[621] = (byte)i;
            if (authpack.sha1_32(buf) == -811786716) {
                break;
            }
        }
        for (int i = 59; i < 75; i++)
        {
            buf[622] = (byte)i;
            if (authpack.sha1_32(buf) == 586567464) {
                break;
            }
        }
        for (int i = -39; i < -28; i++)
        {
            buf[623] = (byte)i;
            if (authpack.sha1_32(buf) == 661902975) {
                break;
            }
        }
        for (int i = 89; i < 114; i++)
        {
            buf[624] = (byte)i;
            if (authpack.sha1_32(buf) == -594887106) {
                break;
            }
        }
        // Tries -46 to -29, 18 candidates. If none matches, buf[625] ends at -29.
        for (int i = -46; i < -28; i++)
        {
            buf[625] = (byte)i;
            if (authpack.sha1_32(buf) == 195698833) {
                break;
            }
        }
        for (int i = 44; i < 69; i++)
        {
            buf[626] = (byte)i;
            if (authpack.sha1_32(buf) == -713639387) {
                break;
            }
        }
        for (int i = 60; i < 83; i++)
        {
            buf[627] = (byte)i;
            if (authpack.sha1_32(buf) == -1666775375) {
                break;
            }
        }
        // Three candidates, 22 to 24. If none matches, buf[628] is 24.
        for (int i = 22; i < 25; i++)
        {
            buf[628] = (byte)i;
            if (authpack.sha1_32(buf) == -351853685) {
                break;
            }
        }
        for (int i = -77; i < -48; i++)
        {
            buf[629] = (byte)i;
            if (authpack.sha1_32(buf) == -1313789510) {
                break;
            }
        }
        // Tries -94 to -77, 18 candidates. If none matches, buf[630] ends at -77.
        for (int i = -94; i < -76; i++)
        {
            buf[630] = (byte)i;
            if (authpack.sha1_32(buf) == 685515420) {
                break;
            }
        }
        for (int i = 102; i < 126; i++)
        {
            buf[631] = (byte)i;
            if (authpack.sha1_32(buf) == -728221043) {
                break;
            }
        }
        for (int i = 77; i < 90; i++)
        {
            buf[632] = (byte)i;
            if (authpack.sha1_32(buf) == -2082845768) {
                break;
            }
        }
        for (int i = 8; i < 29; i++)
        {
            buf[633] = (byte)i;
            if (authpack.sha1_32(buf) == 795049289) {
                break;
            }
        }
        for (int i = 41; i < 58; i++)
        {
            buf[634] = (byte)i;
            if (authpack.sha1_32(buf) == 1951942614) {
                break;
            }
        }
        // Ten candidates, -102 to -93. If none matches, buf[635] is -93.
        for (int i = -102; i < -92; i++)
        {
            buf[635] = (byte)i;
            if (authpack.sha1_32(buf) == 677024950) {
                break;
            }
        }
        for (int i = 56; i < 74; i++)
        {
            buf[636] = (byte)i;
            if (authpack.sha1_32(buf) == -897452416) {
                break;
            }
        }
        for (int i = 85; i < 114; i++)
        {
            buf[637] = (byte)i;
            if (authpack.sha1_32(buf) == 1174684337) {
                break;
            }
        }
        for (int i = 4; i < 24; i++)
        {
            buf[638] = (byte)i;
            if (authpack.sha1_32(buf) == -804573805) {
                break;
            }
        }
        for (int i = -71; i < -62; i++)
        {
            buf[639] = (byte)i;
            if (authpack.sha1_32(buf) == 628214401) {
                break;
            }
        }
        // Tries -111 to -101, eleven candidates. If none matches, buf[640] ends at -101.
        for (int i = -111; i < -100; i++)
        {
            buf[640] = (byte)i;
            if (authpack.sha1_32(buf) == -1879920781) {
                break;
            }
        }
        for (int i = 63; i < 88; i++)
        {
            buf[641] = (byte)i;
            if (authpack.sha1_32(buf) == 1523853782) {
                break;
            }
        }
        for (int i = -100; i < -69; i++)
        {
            buf[642] = (byte)i;
            if (authpack.sha1_32(buf) == -462901490) {
                break;
            }
        }
        // Four candidates, 54 to 57. If none matches, buf[643] is 57.
        for (int i = 54; i < 58; i++)
        {
            buf[643] = (byte)i;
            if (authpack.sha1_32(buf) == -1809965835) {
                break;
            }
        }
        for (int i = -33; i < -24; i++)
        {
            buf[644] = (byte)i;
            if (authpack.sha1_32(buf) == 1136742246) {
                break;
            }
        }
        // Tries -9 to 7, 17 candidates including 0. If none matches, buf[645] ends at 7.
        for (int i = -9; i < 8; i++)
        {
            buf[645] = (byte)i;
            if (authpack.sha1_32(buf) == -383393937) {
                break;
            }
        }
        for (int i = -75; i < -60; i++)
        {
            buf[646] = (byte)i;
            if (authpack.sha1_32(buf) == 1483631464) {
                break;
            }
        }
        // Tries 125, 126 and 127, the top three byte values. If none matches, buf[647] is 127.
        for (int i = 125; i < 128; i++)
        {
            buf[647] = (byte)i;
            if (authpack.sha1_32(buf) == 1780856550) {
                break;
            }
        }
        // Only -89 and -88 are tried. If neither matches, buf[648] ends at -88.
        for (int i = -89; i < -87; i++)
        {
            buf[648] = (byte)i;
            if (authpack.sha1_32(buf) == -1670505076) {
                break;
            }
        }
        for (int i = 25; i < 49; i++)
        {
            buf[649] = (byte)i;
            if (authpack.sha1_32(buf) == 706045751) {
                break;
            }
        }
        // Tries -32 to -21, twelve candidates. If none matches, buf[650] is -21.
        for (int i = -32; i < -20; i++)
        {
            buf[650] = (byte)i;
            if (authpack.sha1_32(buf) == -1720676940) {
                break;
            }
        }
        for (int i = -90; i < -73; i++)
        {
            buf[651] = (byte)i;
            if (authpack.sha1_32(buf) == -1949425560) {
                break;
            }
        }
        for (int i = -46; i < -22; i++)
        {
            buf[652] = (byte)i;
            if (authpack.sha1_32(buf) == 1705497339) {
                break;
            }
        }
        for (int i = -100; i < -75; i++)
        {
            buf[653] = (byte)i;
            if (authpack.sha1_32(buf) == 1473154551) {
                break;
            }
        }
        for (int i = 40; i < 57; i++)
        {
            buf[654] = (byte)i;
            if (authpack.sha1_32(buf) == -182185494) {
                break;
            }
        }
        // Tries 55 to 73, 19 candidates. If none matches, buf[655] ends at 73.
        for (int i = 55; i < 74; i++)
        {
            buf[655] = (byte)i;
            if (authpack.sha1_32(buf) == -2008573541) {
                break;
            }
        }
        for (int i = 9; i < 22; i++)
        {
            buf[656] = (byte)i;
            if (authpack.sha1_32(buf) == -409437970) {
                break;
            }
        }
        for (int i = 108; i < 120; i++)
        {
            buf[657] = (byte)i;
            if (authpack.sha1_32(buf) == -19038992) {
                break;
            }
        }
        for (int i = 49; i < 62; i++)
        {
            buf[658] = (byte)i;
            if (authpack.sha1_32(buf) == -2036056262) {
                break;
            }
        }
        for (int i = -5; i < 10; i++)
        {
            buf[659] = (byte)i;
            if (authpack.sha1_32(buf) == -576065710) {
                break;
            }
        }
        // Tries 44 to 55, twelve candidates. If none matches, buf[660] is 55.
        for (int i = 44; i < 56; i++)
        {
            buf[660] = (byte)i;
            if (authpack.sha1_32(buf) == 2007454551) {
                break;
            }
        }
        for (int i = -121; i < -108; i++)
        {
            buf[661] = (byte)i;
            if (authpack.sha1_32(buf) == 1910254280) {
                break;
            }
        }
        for (int i = 15; i < 32; i++)
        {
            buf[662] = (byte)i;
            if (authpack.sha1_32(buf) == 879179746) {
                break;
            }
        }
        for (int i = 22; i < 47; i++)
        {
            buf[663] = (byte)i;
            if (authpack.sha1_32(buf) == 1859550310) {
                break;
            }
        }
        for (int i = -127; i < -111; i++)
        {
            buf[664] = (byte)i;
            if (authpack.sha1_32(buf) == 1861567225) {
                break;
            }
        }
        // Tries -33 to -7, 27 candidates. If none matches, buf[665] ends at -7.
        for (int i = -33; i < -6; i++)
        {
            buf[665] = (byte)i;
            if (authpack.sha1_32(buf) == -642023537) {
                break;
            }
        }
        for (int i = 13; i < 23; i++)
        {
            buf[666] = (byte)i;
            if (authpack.sha1_32(buf) == 1301122939) {
                break;
            }
        }
        for (int i = -118; i < -98; i++)
        {
            buf[667] = (byte)i;
            if (authpack.sha1_32(buf) == -1768969055) {
                break;
            }
        }
        for (int i = 96; i < 112; i++)
        {
            buf[668] = (byte)i;
            if (authpack.sha1_32(buf) == -1601555830) {
                break;
            }
        }
        for (int i = -86; i < -77; i++)
        {
            buf[669] = (byte)i;
            if (authpack.sha1_32(buf) == -630611973) {
                break;
            }
        }
        // Tries 56 to 83, 28 candidates. If none matches, buf[670] is 83.
        for (int i = 56; i < 84; i++)
        {
            buf[670] = (byte)i;
            if (authpack.sha1_32(buf) == 1392353899) {
                break;
            }
        }
        for (int i = 23; i < 33; i++)
        {
            buf[671] = (byte)i;
            if (authpack.sha1_32(buf) == 1984541461) {
                break;
            }
        }
        for (int i = -78; i < -62; i++)
        {
            buf[672] = (byte)i;
            if (authpack.sha1_32(buf) == -1413375581) {
                break;
            }
        }
        for (int i = -70; i < -48; i++)
        {
            buf[673] = (byte)i;
            if (authpack.sha1_32(buf) == 879679427) {
                break;
            }
        }
        for (int i = 106; i < 127; i++)
        {
            buf[674] = (byte)i;
            if (authpack.sha1_32(buf) == -2142159314) {
                break;
            }
        }
        // Nine candidates, 3 to 11. If none matches, buf[675] ends at 11.
        for (int i = 3; i < 12; i++)
        {
            buf[675] = (byte)i;
            if (authpack.sha1_32(buf) == 1893511236) {
                break;
            }
        }
        for (int i = -68; i < -44; i++)
        {
            buf[676] = (byte)i;
            if (authpack.sha1_32(buf) == 1539941613) {
                break;
            }
        }
        for (int i = 102; i < 116; i++)
        {
            buf[677] = (byte)i;
            if (authpack.sha1_32(buf) == 393235533) {
                break;
            }
        }
        for (int i = -114; i < -101; i++)
        {
            buf[678] = (byte)i;
            if (authpack.sha1_32(buf) == 144232159) {
                break;
            }
        }
        for (int i = -103; i < -79; i++)
        {
            buf[679] = (byte)i;
            if (authpack.sha1_32(buf) == -117196808) {
                break;
            }
        }
        // Starts at -127, not -128, so -128 is never tried here. Twenty-five candidates; if none
        // matches, buf[680] is -103.
        for (int i = -127; i < -102; i++)
        {
            buf[680] = (byte)i;
            if (authpack.sha1_32(buf) == 121686239) {
                break;
            }
        }
        for (int i = -54; i < -46; i++)
        {
            buf[681] = (byte)i;
            if (authpack.sha1_32(buf) == 1245332423) {
                break;
            }
        }
        for (int i = 112; i < 119; i++)
        {
            buf[682] = (byte)i;
            if (authpack.sha1_32(buf) == 1447601585) {
                break;
            }
        }
        for (int i = -71; i < -51; i++)
        {
            buf[683] = (byte)i;
            if (authpack.sha1_32(buf) == -1822169687) {
                break;
            }
        }
        // Starts at 0, the value buf[684] already holds, so the first hash repeats the one
        // compared for buf[683]. Ten candidates up to 9.
        for (int i = 0; i < 10; i++)
        {
            buf[684] = (byte)i;
            if (authpack.sha1_32(buf) == 1553191183) {
                break;
            }
        }
        // Three candidates, 60 to 62. If none matches, buf[685] is 62.
        for (int i = 60; i < 63; i++)
        {
            buf[685] = (byte)i;
            if (authpack.sha1_32(buf) == -467752403) {
                break;
            }
        }
        for (int i = 98; i < 106; i++)
        {
            buf[686] = (byte)i;
            if (authpack.sha1_32(buf) == 289718819) {
                break;
            }
        }
        for (int i = -39; i < -23; i++)
        {
            buf[687] = (byte)i;
            if (authpack.sha1_32(buf) == -1942776847) {
                break;
            }
        }
        for (int i = 44; i < 68; i++)
        {
            buf[688] = (byte)i;
            if (authpack.sha1_32(buf) == -993354546) {
                break;
            }
        }
        for (int i = 23; i < 39; i++)
        {
            buf[689] = (byte)i;
            if (authpack.sha1_32(buf) == 311449894) {
                break;
            }
        }
        // Seven candidates, 11 to 17. If none matches, buf[690] ends at 17.
        for (int i = 11; i < 18; i++)
        {
            buf[690] = (byte)i;
            if (authpack.sha1_32(buf) == -1888698278) {
                break;
            }
        }
        for (int i = -106; i < -88; i++)
        {
            buf[691] = (byte)i;
            if (authpack.sha1_32(buf) == -1373677678) {
                break;
            }
        }
        for (int i = -128; i < -112; i++)
        {
            buf[692] = (byte)i;
            if (authpack.sha1_32(buf) == 1483707371) {
                break;
            }
        }
        for (int i = -69; i < -61; i++)
        {
            buf[693] = (byte)i;
            if (authpack.sha1_32(buf) == -1036439810) {
                break;
            }
        }
        for (int i = 96; i < 115; i++)
        {
            buf[694] = (byte)i;
            if (authpack.sha1_32(buf) == 1647283611) {
                break;
            }
        }
        // Tries 27 to 43, 17 candidates. If none matches, buf[695] is 43.
        for (int i = 27; i < 44; i++)
        {
            buf[695] = (byte)i;
            if (authpack.sha1_32(buf) == -599373205) {
                break;
            }
        }
        for (int i = -85; i < -77; i++)
        {
            buf[696] = (byte)i;
            if (authpack.sha1_32(buf) == -1663284090) {
                break;
            }
        }
        for (int i = -66; i < -51; i++)
        {
            buf[697] = (byte)i;
            if (authpack.sha1_32(buf) == -1082314098) {
                break;
            }
        }
        for (int i = 18; i < 35; i++)
        {
            buf[698] = (byte)i;
            if (authpack.sha1_32(buf) == -475781001) {
                break;
            }
        }
        for (int i = -45; i < -35; i++)
        {
            buf[699] = (byte)i;
            if (authpack.sha1_32(buf) == -44478781) {
                break;
            }
        }
        // Five candidates, -122 to -118. If none matches, buf[700] ends at -118.
        for (int i = -122; i < -117; i++)
        {
            buf[700] = (byte)i;
            if (authpack.sha1_32(buf) == 71432895) {
                break;
            }
        }
        for (int i = 12; i < 21; i++)
        {
            buf[701] = (byte)i;
            if (authpack.sha1_32(buf) == 653381509) {
                break;
            }
        }
        for (int i = 73; i < 92; i++)
        {
            buf[702] = (byte)i;
            if (authpack.sha1_32(buf) == -1789617856) {
                break;
            }
        }
        for (int i = 109; i < 122; i++)
        {
            buf[703] = (byte)i;
            if (authpack.sha1_32(buf) == -1451065283) {
                break;
            }
        }
        for (int i = 101; i < 111; i++)
        {
            buf[704] = (byte)i;
            if (authpack.sha1_32(buf) == 362271604) {
                break;
            }
        }
        // Tries -126 to -116, eleven candidates. If none matches, buf[705] is -116.
        for (int i = -126; i < -115; i++)
        {
            buf[705] = (byte)i;
            if (authpack.sha1_32(buf) == 258015508) {
                break;
            }
        }
        for (int i = 75; i < 96; i++)
        {
            buf[706] = (byte)i;
            if (authpack.sha1_32(buf) == 1101927094) {
                break;
            }
        }
        for (int i = -20; i < -4; i++)
        {
            buf[707] = (byte)i;
            if (authpack.sha1_32(buf) == -1017404380) {
                break;
            }
        }
        for (int i = -34; i < -20; i++)
        {
            buf[708] = (byte)i;
            if (authpack.sha1_32(buf) == 1713719490) {
                break;
            }
        }
        for (int i = -64; i < -46; i++)
        {
            buf[709] = (byte)i;
            if (authpack.sha1_32(buf) == 1493926170) {
                break;
            }
        }
        // Tries -82 to -65, 18 candidates. If none matches, buf[710] ends at -65.
        for (int i = -82; i < -64; i++)
        {
            buf[710] = (byte)i;
            if (authpack.sha1_32(buf) == 178082775) {
                break;
            }
        }
        for (int i = 37; i < 62; i++)
        {
            buf[711] = (byte)i;
            if (authpack.sha1_32(buf) == -108162850) {
                break;
            }
        }
        for (int i = -102; i < -73; i++)
        {
            buf[712] = (byte)i;
            if (authpack.sha1_32(buf) == -1073327652) {
                break;
            }
        }
        for (int i = -83; i < -64; i++)
        {
            buf[713] = (byte)i;
            if (authpack.sha1_32(buf) == 486067636) {
                break;
            }
        }
        for (int i = -37; i < -26; i++)
        {
            buf[714] = (byte)i;
            if (authpack.sha1_32(buf) == -139305065) {
                break;
            }
        }
        // Tries -118 to -99, 20 candidates. If none matches, buf[715] is -99.
        for (int i = -118; i < -98; i++)
        {
            buf[715] = (byte)i;
            if (authpack.sha1_32(buf) == 589682181) {
                break;
            }
        }
        for (int i = -112; i < -99; i++)
        {
            buf[716] = (byte)i;
            if (authpack.sha1_32(buf) == 1142352958) {
                break;
            }
        }
        for (int i = -123; i < -109; i++)
        {
            buf[717] = (byte)i;
            if (authpack.sha1_32(buf) == -118765717) {
                break;
            }
        }
        for (int i = -123; i < -106; i++)
        {
            buf[718] = (byte)i;
            if (authpack.sha1_32(buf) == -1107289532) {
                break;
            }
        }
        for (int i = 3; i < 23; i++)
        {
            buf[719] = (byte)i;
            if (authpack.sha1_32(buf) == 390868388) {
                break;
            }
        }
        // Tries -60 to -39, 22 candidates. If none matches, buf[720] ends at -39.
        for (int i = -60; i < -38; i++)
        {
            buf[720] = (byte)i;
            if (authpack.sha1_32(buf) == 1267220722) {
                break;
            }
        }
        for (int i = -23; i < -11; i++)
        {
            buf[721] = (byte)i;
            if (authpack.sha1_32(buf) == -1770081418) {
                break;
            }
        }
        for (int i = -26; i < -16; i++)
        {
            buf[722] = (byte)i;
            if (authpack.sha1_32(buf) == 1564870334) {
                break;
            }
        }
        for (int i = -54; i < -43; i++)
        {
            buf[723] = (byte)i;
            if (authpack.sha1_32(buf) == -1442475143) {
                break;
            }
        }
        for (int i = 70; i < 91; i++)
        {
            buf[724] = (byte)i;
            if (authpack.sha1_32(buf) == 302264433) {
                break;
            }
        }
        // Tries -1 to 14, 16 candidates. Zero is the second of them. If none matches, buf[725] is
        // 14.
        for (int i = -1; i < 15; i++)
        {
            buf[725] = (byte)i;
            if (authpack.sha1_32(buf) == -1970926370) {
                break;
            }
        }
        for (int i = -48; i < -35; i++)
        {
            buf[726] = (byte)i;
            if (authpack.sha1_32(buf) == -807679587) {
                break;
            }
        }
        for (int i = -109; i < -89; i++)
        {
            buf[727] = (byte)i;
            if (authpack.sha1_32(buf) == 1832282474) {
                break;
            }
        }
        for (int i = -103; i < -76; i++)
        {
            buf[728] = (byte)i;
            if (authpack.sha1_32(buf) == -1969788138) {
                break;
            }
        }
        for (int i = -125; i < -103; i++)
        {
            buf[729] = (byte)i;
            if (authpack.sha1_32(buf) == 2144569051) {
                break;
            }
        }
        // Tries 64 to 79, 16 candidates. If none matches, buf[730] ends at 79.
        for (int i = 64; i < 80; i++)
        {
            buf[730] = (byte)i;
            if (authpack.sha1_32(buf) == -1720563201) {
                break;
            }
        }
        for (int i = 32; i < 42; i++)
        {
            buf[731] = (byte)i;
            if (authpack.sha1_32(buf) == -328393993) {
                break;
            }
        }
        for (int i = 26; i < 51; i++)
        {
            buf[732] = (byte)i;
            if (authpack.sha1_32(buf) == -1541634591) {
                break;
            }
        }
        for (int i = -117; i < -99; i++)
        {
            buf[733] = (byte)i;
            if (authpack.sha1_32(buf) == -1774714285) {
                break;
            }
        }
        for (int i = 55; i < 77; i++)
        {
            buf[734] = (byte)i;
            if (authpack.sha1_32(buf) == 2098305436) {
                break;
            }
        }
        // Tries 15 to 27, 13 candidates. If none matches, buf[735] is 27.
        for (int i = 15; i < 28; i++)
        {
            buf[735] = (byte)i;
            if (authpack.sha1_32(buf) == -1101031577) {
                break;
            }
        }
        for (int i = -14; i < 9; i++)
        {
            buf[736] = (byte)i;
            if (authpack.sha1_32(buf) == 1823964138) {
                break;
            }
        }
        for (int i = 65; i < 79; i++)
        {
            buf[737] = (byte)i;
            if (authpack.sha1_32(buf) == -341618976) {
                break;
            }
        }
        // Four candidates, 35 to 38. If none matches, buf[738] ends at 38.
        for (int i = 35; i < 39; i++)
        {
            buf[738] = (byte)i;
            if (authpack.sha1_32(buf) == -1108579295) {
                break;
            }
        }
        for (int i = 34; i < 57; i++)
        {
            buf[739] = (byte)i;
            if (authpack.sha1_32(buf) == 647052127) {
                break;
            }
        }
        // Ten candidates, 96 to 105. If none matches, buf[740] is 105.
        for (int i = 96; i < 106; i++)
        {
            buf[740] = (byte)i;
            if (authpack.sha1_32(buf) == 1425764456) {
                break;
            }
        }
        for (int i = 40; i < 51; i++)
        {
            buf[741] = (byte)i;
            if (authpack.sha1_32(buf) == 961071996) {
                break;
            }
        }
        for (int i = -82; i < -65; i++)
        {
            buf[742] = (byte)i;
            if (authpack.sha1_32(buf) == 222227830) {
                break;
            }
        }
        for (int i = 38; i < 63; i++)
        {
            buf[743] = (byte)i;
            if (authpack.sha1_32(buf) == 1245684331) {
                break;
            }
        }
        for (int i = 30; i < 46; i++)
        {
            buf[744] = (byte)i;
            if (authpack.sha1_32(buf) == -1922524379) {
                break;
            }
        }
        // Tries 19 to 34, 16 candidates. If none matches, buf[745] ends at 34.
        for (int i = 19; i < 35; i++)
        {
            buf[745] = (byte)i;
            if (authpack.sha1_32(buf) == -1294424121) {
                break;
            }
        }
        for (int i = 25; i < 43; i++)
        {
            buf[746] = (byte)i;
            if (authpack.sha1_32(buf) == 220724351) {
                break;
            }
        }
        for (int i = -6; i < 11; i++)
        {
            buf[747] = (byte)i;
            if (authpack.sha1_32(buf) == -943425352) {
                break;
            }
        }
        for (int i = 11; i < 23; i++)
        {
            buf[748] = (byte)i;
            if (authpack.sha1_32(buf) == 1258041512) {
                break;
            }
        }
        for (int i = -81; i < -75; i++)
        {
            buf[749] = (byte)i;
            if (authpack.sha1_32(buf) == 728560518) {
                break;
            }
        }
        // Tries 117 to 127, eleven candidates. If none matches, buf[750] is 127.
        for (int i = 117; i < 128; i++)
        {
            buf[750] = (byte)i;
            if (authpack.sha1_32(buf) == -496899878) {
                break;
            }
        }
        // Only -33 and -32 are tried. If neither matches, buf[751] ends at -32.
        for (int i = -33; i < -31; i++)
        {
            buf[751] = (byte)i;
            if (authpack.sha1_32(buf) == -1170606453) {
                break;
            }
        }
        for (int i = -126; i < -111; i++)
        {
            buf[752] = (byte)i;
            if (authpack.sha1_32(buf) == -804016742) {
                break;
            }
        }
        for (int i = 78; i < 102; i++)
        {
            buf[753] = (byte)i;
            if (authpack.sha1_32(buf) == 71175959) {
                break;
            }
        }
        for (int i = -100; i < -94; i++)
        {
            buf[754] = (byte)i;
            if (authpack.sha1_32(buf) == -392629449) {
                break;
            }
        }
        // Tries 65 to 77, 13 candidates. If none matches, buf[755] is 77.
        for (int i = 65; i < 78; i++)
        {
            buf[755] = (byte)i;
            if (authpack.sha1_32(buf) == -1957971065) {
                break;
            }
        }
        for (int i = 106; i < 121; i++)
        {
            buf[756] = (byte)i;
            if (authpack.sha1_32(buf) == -1396856015) {
                break;
            }
        }
        for (int i = -36; i < -19; i++)
        {
            buf[757] = (byte)i;
            if (authpack.sha1_32(buf) == 952479006) {
                break;
            }
        }
        for (int i = -38; i < -19; i++)
        {
            buf[758] = (byte)i;
            if (authpack.sha1_32(buf) == -182081358) {
                break;
            }
        }
        for (int i = -14; i < -5; i++)
        {
            buf[759] = (byte)i;
            if (authpack.sha1_32(buf) == 1050304489) {
                break;
            }
        }
        // Tries 62 to 74, 13 candidates. If none matches, buf[760] ends at 74.
        for (int i = 62; i < 75; i++)
        {
            buf[760] = (byte)i;
            if (authpack.sha1_32(buf) == 892464162) {
                break;
            }
        }
        for (int i = -34; i < -24; i++)
        {
            buf[761] = (byte)i;
            if (authpack.sha1_32(buf) == 1303147214) {
                break;
            }
        }
        for (int i = 40; i < 58; i++)
        {
            buf[762] = (byte)i;
            if (authpack.sha1_32(buf) == 52404777) {
                break;
            }
        }
        for (int i = -128; i < -117; i++)
        {
            buf[763] = (byte)i;
            if (authpack.sha1_32(buf) == -1150700083) {
                break;
            }
        }
        for (int i = -33; i < -16; i++)
        {
            buf[764] = (byte)i;
            if (authpack.sha1_32(buf) == -688154831) {
                break;
            }
        }
        // Tries -123 to -112, twelve candidates. If none matches, buf[765] is -112.
        for (int i = -123; i < -111; i++)
        {
            buf[765] = (byte)i;
            if (authpack.sha1_32(buf) == 81523936) {
                break;
            }
        }
        for (int i = -64; i < -49; i++)
        {
            buf[766] = (byte)i;
            if (authpack.sha1_32(buf) == 914434739) {
                break;
            }
        }
        for (int i = 42; i < 63; i++)
        {
            buf[767] = (byte)i;
            if (authpack.sha1_32(buf) == -22941139) {
                break;
            }
        }
        for (int i = 90; i < 107; i++)
        {
            buf[768] = (byte)i;
            if (authpack.sha1_32(buf) == 620070947) {
                break;
            }
        }
        for (int i = 37; i < 65; i++)
        {
            buf[769] = (byte)i;
            if (authpack.sha1_32(buf) == 28692440) {
                break;
            }
        }
        // Ten candidates, -100 to -91. If none matches, buf[770] ends at -91.
        for (int i = -100; i < -90; i++)
        {
            buf[770] = (byte)i;
            if (authpack.sha1_32(buf) == 910932485) {
                break;
            }
        }
        for (int i = -45; i < -25; i++)
        {
            buf[771] = (byte)i;
            if (authpack.sha1_32(buf) == -1152713991) {
                break;
            }
        }
        for (int i = -41; i < -31; i++)
        {
            buf[772] = (byte)i;
            if (authpack.sha1_32(buf) == 180977959) {
                break;
            }
        }
        // Four candidates, 83 to 86. If none matches, buf[773] is 86.
        for (int i = 83; i < 87; i++)
        {
            buf[773] = (byte)i;
            if (authpack.sha1_32(buf) == -844795268) {
                break;
            }
        }
        for (int i = -128; i < -116; i++)
        {
            buf[774] = (byte)i;
            if (authpack.sha1_32(buf) == 450068387) {
                break;
            }
        }
        // Tries -43 to -23, 21 candidates. If none matches, buf[775] ends at -23.
        for (int i = -43; i < -22; i++)
        {
            buf[775] = (byte)i;
            if (authpack.sha1_32(buf) == 740003297) {
                break;
            }
        }
        for (int i = -71; i < -49; i++)
        {
            buf[776] = (byte)i;
            if (authpack.sha1_32(buf) == -389315655) {
                break;
            }
        }
        for (int i = -99; i < -80; i++)
        {
            buf[777] = (byte)i;
            if (authpack.sha1_32(buf) == 864022233) {
                break;
            }
        }
        for (int i = 37; i < 54; i++)
        {
            buf[778] = (byte)i;
            if (authpack.sha1_32(buf) == 574066563) {
                break;
            }
        }
        for (int i = 19; i < 26; i++)
        {
            buf[779] = (byte)i;
            if (authpack.sha1_32(buf) == 1297908416) {
                break;
            }
        }
        // Tries 58 to 69, twelve candidates. If none matches, buf[780] is 69.
        for (int i = 58; i < 70; i++)
        {
            buf[780] = (byte)i;
            if (authpack.sha1_32(buf) == -1619261604) {
                break;
            }
        }
        for (int i = -36; i < -19; i++)
        {
            buf[781] = (byte)i;
            if (authpack.sha1_32(buf) == 1138513298) {
                break;
            }
        }
        for (int i = 41; i < 60; i++)
        {
            buf[782] = (byte)i;
            if (authpack.sha1_32(buf) == 860978819) {
                break;
            }
        }
        for (int i = -127; i < -112; i++)
        {
            buf[783] = (byte)i;
            if (authpack.sha1_32(buf) == 226590745) {
                break;
            }
        }
        for (int i = 79; i < 89; i++)
        {
            buf[784] = (byte)i;
            if (authpack.sha1_32(buf) == -859570124) {
                break;
            }
        }
        // Tries 27 to 41, 15 candidates. If none matches, buf[785] ends at 41.
        for (int i = 27; i < 42; i++)
        {
            buf[785] = (byte)i;
            if (authpack.sha1_32(buf) == -1420551924) {
                break;
            }
        }
        for (int i = -39; i < -30; i++)
        {
            buf[786] = (byte)i;
            if (authpack.sha1_32(buf) == -507024911) {
                break;
            }
        }
        for (int i = 3; i < 14; i++)
        {
            buf[787] = (byte)i;
            if (authpack.sha1_32(buf) == -1909100653) {
                break;
            }
        }
        // The target 515442 is below 2^24, so by the packing in sha1_32 a match needs a first
        // digest byte of 0x00. Eleven candidates, 40 to 50.
        for (int i = 40; i < 51; i++)
        {
            buf[788] = (byte)i;
            if (authpack.sha1_32(buf) == 515442) {
                break;
            }
        }
        for (int i = 18; i < 38; i++)
        {
            buf[789] = (byte)i;
            if (authpack.sha1_32(buf) == 329053216) {
                break;
            }
        }
        // Tries 25 to 37, 13 candidates. If none matches, buf[790] ends at 37.
        for (int i = 25; i < 38; i++)
        {
            buf[790] = (byte)i;
            if (authpack.sha1_32(buf) == 1688157956) {
                break;
            }
        }
        for (int i = -95; i < -67; i++)
        {
            buf[791] = (byte)i;
            if (authpack.sha1_32(buf) == 99201803) {
                break;
            }
        }
        for (int i = -56; i < -48; i++)
        {
            buf[792] = (byte)i;
            if (authpack.sha1_32(buf) == -1637285896) {
                break;
            }
        }
        for (int i = -37; i < -12; i++)
        {
            buf[793] = (byte)i;
            if (authpack.sha1_32(buf) == 2119313715) {
                break;
            }
        }
        for (int i = 51; i < 69; i++)
        {
            buf[794] = (byte)i;
            if (authpack.sha1_32(buf) == -2124211125) {
                break;
            }
        }
        // Ten candidates, 3 to 12. If none matches, buf[795] is 12.
        for (int i = 3; i < 13; i++)
        {
            buf[795] = (byte)i;
            if (authpack.sha1_32(buf) == -435976739) {
                break;
            }
        }
        for (int i = 117; i < 128; i++)
        {
            buf[796] = (byte)i;
            if (authpack.sha1_32(buf) == -695458576) {
                break;
            }
        }
        for (int i = -87; i < -69; i++)
        {
            buf[797] = (byte)i;
            if (authpack.sha1_32(buf) == -1605010886) {
                break;
            }
        }
        for (int i = -87; i < -70; i++)
        {
            buf[798] = (byte)i;
            if (authpack.sha1_32(buf) == 1821572457) {
                break;
            }
        }
        for (int i = 62; i < 88; i++)
        {
            buf[799] = (byte)i;
            if (authpack.sha1_32(buf) == 1246699119) {
                break;
            }
        }
        // Tries 16 to 31, 16 candidates. If none matches, buf[800] ends at 31.
        for (int i = 16; i < 32; i++)
        {
            buf[800] = (byte)i;
            if (authpack.sha1_32(buf) == 719887953) {
                break;
            }
        }
        for (int i = -66; i < -59; i++)
        {
            buf[801] = (byte)i;
            if (authpack.sha1_32(buf) == 1128506105) {
                break;
            }
        }
        for (int i = 42; i < 50; i++)
        {
            buf[802] = (byte)i;
            if (authpack.sha1_32(buf) == 1573590007) {
                break;
            }
        }
        for (int i = -73; i < -44; i++)
        {
            buf[803] = (byte)i;
            if (authpack.sha1_32(buf) == 1266171011) {
                break;
            }
        }
        for (int i = 112; i < 128; i++)
        {
            buf[804] = (byte)i;
            if (authpack.sha1_32(buf) == -326624057) {
                break;
            }
        }
        // Tries -80 to -69, twelve candidates. If none matches, buf[805] is -69.
        for (int i = -80; i < -68; i++)
        {
            buf[805] = (byte)i;
            if (authpack.sha1_32(buf) == -1866700235) {
                break;
            }
        }
        for (int i = 64; i < 76; i++)
        {
            buf[806] = (byte)i;
            if (authpack.sha1_32(buf) == -134311677) {
                break;
            }
        }
        for (int i = -31; i < -23; i++)
        {
            buf[807] = (byte)i;
            if (authpack.sha1_32(buf) == 1682576260) {
                break;
            }
        }
        for (int i = 84; i < 89; i++)
        {
            buf[808] = (byte)i;
            if (authpack.sha1_32(buf) == 788404509) {
                break;
            }
        }
        for (int i = -53; i < -38; i++)
        {
            buf[809] = (byte)i;
            if (authpack.sha1_32(buf) == 955804512) {
                break;
            }
        }
        // Tries 19 to 37, 19 candidates. If none matches, buf[810] ends at 37.
        for (int i = 19; i < 38; i++)
        {
            buf[810] = (byte)i;
            if (authpack.sha1_32(buf) == -1276970974) {
                break;
            }
        }
        for (int i = 88; i < 107; i++)
        {
            buf[811] = (byte)i;
            if (authpack.sha1_32(buf) == -741685838) {
                break;
            }
        }
        for (int i = 9; i < 27; i++)
        {
            buf[812] = (byte)i;
            if (authpack.sha1_32(buf) == 543169767) {
                break;
            }
        }
        for (int i = -15; i < -10; i++)
        {
            buf[813] = (byte)i;
            if (authpack.sha1_32(buf) == -1623405573) {
                break;
            }
        }
        for (int i = -54; i < -44; i++)
        {
            buf[814] = (byte)i;
            if (authpack.sha1_32(buf) == -899247471) {
                break;
            }
        }
        // Tries -107 to -97, eleven candidates. If none matches, buf[815] is -97.
        for (int i = -107; i < -96; i++)
        {
            buf[815] = (byte)i;
            if (authpack.sha1_32(buf) == 1849505876) {
                break;
            }
        }
        for (int i = -53; i < -45; i++)
        {
            buf[816] = (byte)i;
            if (authpack.sha1_32(buf) == 2030742275) {
                break;
            }
        }
        for (int i = 99; i < 124; i++)
        {
            buf[817] = (byte)i;
            if (authpack.sha1_32(buf) == 485386635) {
                break;
            }
        }
        for (int i = 42; i < 53; i++)
        {
            buf[818] = (byte)i;
            if (authpack.sha1_32(buf) == -941936367) {
                break;
            }
        }
        for (int i = 12; i < 21; i++)
        {
            buf[819] = (byte)i;
            if (authpack.sha1_32(buf) == -1161453879) {
                break;
            }
        }
        // Tries 17 to 33, 17 candidates. If none matches, buf[820] ends at 33.
        for (int i = 17; i < 34; i++)
        {
            buf[820] = (byte)i;
            if (authpack.sha1_32(buf) == -984862885) {
                break;
            }
        }
        // The target -7039096 lies between -2^24 and 0, so a match needs a first digest byte of
        // 0xFF. Seven candidates, 116 to 122.
        for (int i = 116; i < 123; i++)
        {
            buf[821] = (byte)i;
            if (authpack.sha1_32(buf) == -7039096) {
                break;
            }
        }
        for (int i = 67; i < 75; i++)
        {
            buf[822] = (byte)i;
            if (authpack.sha1_32(buf) == 1525419198) {
                break;
            }
        }
        for (int i = -83; i < -71; i++)
        {
            buf[823] = (byte)i;
            if (authpack.sha1_32(buf) == 2133802632) {
                break;
            }
        }
        for (int i = 84; i < 101; i++)
        {
            buf[824] = (byte)i;
            if (authpack.sha1_32(buf) == 2006597391) {
                break;
            }
        }
        // Tries -115 to -101, 15 candidates. If none matches, buf[825] ends at -101.
        for (int i = -115; i < -100; i++)
        {
            buf[825] = (byte)i;
            if (authpack.sha1_32(buf) == 1858915212) {
                break;
            }
        }
        for (int i = 51; i < 55; i++)
        {
            buf[826] = (byte)i;
            if (authpack.sha1_32(buf) == 965743402) {
                break;
            }
        }
        for (int i = 43; i < 52; i++)
        {
            buf[827] = (byte)i;
            if (authpack.sha1_32(buf) == 2016806530) {
                break;
            }
        }
        for (int i = -55; i < -30; i++)
        {
            buf[828] = (byte)i;
            if (authpack.sha1_32(buf) == 1125317625) {
                break;
            }
        }
        // The bound is 127, so only 125 and 126 are tried. If neither matches, buf[829] is 126.
        for (int i = 125; i < 127; i++)
        {
            buf[829] = (byte)i;
            if (authpack.sha1_32(buf) == -1106440187) {
                break;
            }
        }
        for (int i = -69; i < -55; i++)
        {
            buf[830] = (byte)i;
            if (authpack.sha1_32(buf) == 1495176565) {
                break;
            }
        }
        // Only -86 and -85 are tried. If neither matches, buf[831] ends at -85.
        for (int i = -86; i < -84; i++)
        {
            buf[831] = (byte)i;
            if (authpack.sha1_32(buf) == -837557049) {
                break;
            }
        }
        for (int i = 99; i < 124; i++)
        {
            buf[832] = (byte)i;
            if (authpack.sha1_32(buf) == 1494804200) {
                break;
            }
        }
        for (int i = 13; i < 26; i++)
        {
            buf[833] = (byte)i;
            if (authpack.sha1_32(buf) == 2021356365) {
                break;
            }
        }
        for (int i = -107; i < -78; i++)
        {
            buf[834] = (byte)i;
            if (authpack.sha1_32(buf) == -1901173898) {
                break;
            }
        }
        // Tries 45 to 66, 22 candidates. If none matches, buf[835] is 66.
        for (int i = 45; i < 67; i++)
        {
            buf[835] = (byte)i;
            if (authpack.sha1_32(buf) == 1288516480) {
                break;
            }
        }
        for (int i = 46; i < 62; i++)
        {
            buf[836] = (byte)i;
            if (authpack.sha1_32(buf) == 523918440) {
                break;
            }
        }
        for (int i = -36; i < -19; i++)
        {
            buf[837] = (byte)i;
            if (authpack.sha1_32(buf) == -680582769) {
                break;
            }
        }
        for (int i = 75; i < 82; i++)
        {
            buf[838] = (byte)i;
            if (authpack.sha1_32(buf) == 1832568658) {
                break;
            }
        }
        for (int i = 22; i < 33; i++)
        {
            buf[839] = (byte)i;
            if (authpack.sha1_32(buf) == -1511733681) {
                break;
            }
        }
        // Tries -103 to -89, 15 candidates. If none matches, buf[840] ends at -89.
        for (int i = -103; i < -88; i++)
        {
            buf[840] = (byte)i;
            if (authpack.sha1_32(buf) == 123773766) {
                break;
            }
        }
        for (int i = 78; i < 91; i++)
        {
            buf[841] = (byte)i;
            if (authpack.sha1_32(buf) == -2144848426) {
                break;
            }
        }
        for (int i = -80; i < -75; i++)
        {
            buf[842] = (byte)i;
            if (authpack.sha1_32(buf) == 43422428) {
                break;
            }
        }
        for (int i = -27; i < -12; i++)
        {
            buf[843] = (byte)i;
            if (authpack.sha1_32(buf) == 1054053563) {
                break;
            }
        }
        for (int i = 94; i < 108; i++)
        {
            buf[844] = (byte)i;
            if (authpack.sha1_32(buf) == 1909894319) {
                break;
            }
        }
        // Tries -62 to -40, 23 candidates. If none matches, buf[845] is -40.
        for (int i = -62; i < -39; i++)
        {
            buf[845] = (byte)i;
            if (authpack.sha1_32(buf) == 808580366) {
                break;
            }
        }
        for (int i = -18; i < 4; i++)
        {
            buf[846] = (byte)i;
            if (authpack.sha1_32(buf) == -2074654197) {
                break;
            }
        }
        for (int i = 52; i < 64; i++)
        {
            buf[847] = (byte)i;
            if (authpack.sha1_32(buf) == 1329714774) {
                break;
            }
        }
        for (int i = 4; i < 14; i++)
        {
            buf[848] = (byte)i;
            if (authpack.sha1_32(buf) == 1730912570) {
                break;
            }
        }
        for (int i = 7; i < 26; i++)
        {
            buf[849] = (byte)i;
            if (authpack.sha1_32(buf) == -488655816) {
                break;
            }
        }
        // Five candidates, -23 to -19. If none matches, buf[850] ends at -19.
        for (int i = -23; i < -18; i++)
        {
            buf[850] = (byte)i;
            if (authpack.sha1_32(buf) == -1084975926) {
                break;
            }
        }
        for (int i = -78; i < -68; i++)
        {
            buf[851] = (byte)i;
            if (authpack.sha1_32(buf) == 735280680) {
                break;
            }
        }
        for (int i = -80; i < -57; i++)
        {
            buf[852] = (byte)i;
            if (authpack.sha1_32(buf) == 1352832061) {
                break;
            }
        }
        for (int i = -112; i < -91; i++)
        {
            buf[853] = (byte)i;
            if (authpack.sha1_32(buf) == 1035728649) {
                break;
            }
        }
        for (int i = -15; i < -7; i++)
        {
            buf[854] = (byte)i;
            if (authpack.sha1_32(buf) == 332902257) {
                break;
            }
        }
        // Tries 76 to 93, 18 candidates. If none matches, buf[855] is 93.
        for (int i = 76; i < 94; i++)
        {
            buf[855] = (byte)i;
            if (authpack.sha1_32(buf) == -1733445924) {
                break;
            }
        }
        for (int i = 43; i < 71; i++)
        {
            buf[856] = (byte)i;
            if (authpack.sha1_32(buf) == -1489682616) {
                break;
            }
        }
        for (int i = -121; i < -105; i++)
        {
            buf[857] = (byte)i;
            if (authpack.sha1_32(buf) == -1577451904) {
                break;
            }
        }
        for (int i = -32; i < -18; i++)
        {
            buf[858] = (byte)i;
            if (authpack.sha1_32(buf) == 1023466736) {
                break;
            }
        }
        for (int i = -33; i < -19; i++)
        {
            buf[859] = (byte)i;
            if (authpack.sha1_32(buf) == -946521708) {
                break;
            }
        }
        // Tries -55 to -34, 22 candidates. If none matches, buf[860] ends at -34.
        for (int i = -55; i < -33; i++)
        {
            buf[860] = (byte)i;
            if (authpack.sha1_32(buf) == -1492670332) {
                break;
            }
        }
        for (int i = -84; i < -76; i++)
        {
            buf[861] = (byte)i;
            if (authpack.sha1_32(buf) == -1557910431) {
                break;
            }
        }
        for (int i = -43; i < -36; i++)
        {
            buf[862] = (byte)i;
            if (authpack.sha1_32(buf) == 522034029) {
                break;
            }
        }
        for (int i = 63; i < 85; i++)
        {
            buf[863] = (byte)i;
            if (authpack.sha1_32(buf) == 464603382) {
                break;
            }
        }
        for (int i = -120; i < -104; i++)
        {
            buf[864] = (byte)i;
            if (authpack.sha1_32(buf) == 510031414) {
                break;
            }
        }
        // Tries -119 to -108, twelve candidates. If none matches, buf[865] is -108.
        for (int i = -119; i < -107; i++)
        {
            buf[865] = (byte)i;
            if (authpack.sha1_32(buf) == -1513994793) {
                break;
            }
        }
        for (int i = 99; i < 119; i++)
        {
            buf[866] = (byte)i;
            if (authpack.sha1_32(buf) == -629481276) {
                break;
            }
        }
        for (int i = -2; i < 20; i++)
        {
            buf[867] = (byte)i;
            if (authpack.sha1_32(buf) == -1859409382) {
                break;
            }
        }
        // Tries -32 to -22, eleven candidates, against target 1652633383. The next loop reuses
        // that target.
        for (int i = -32; i < -21; i++)
        {
            buf[868] = (byte)i;
            if (authpack.sha1_32(buf) == 1652633383) {
                break;
            }
        }
        // Same target as the loop for buf[868]. buf[869] is still zero and 0 lies in -8 to 5, so
        // writing 0 restores the buffer that satisfied the previous loop. The loop therefore ends
        // at 0 unless an earlier negative candidate also gives that prefix.
        for (int i = -8; i < 6; i++)
        {
            buf[869] = (byte)i;
            if (authpack.sha1_32(buf) == 1652633383) {
                break;
            }
        }
        // Tries 59 to 72, 14 candidates. If none matches, buf[870] ends at 72.
        for (int i = 59; i < 73; i++)
        {
            buf[870] = (byte)i;
            if (authpack.sha1_32(buf) == -1191463018) {
                break;
            }
        }
        for (int i = -53; i < -39; i++)
        {
            buf[871] = (byte)i;
            if (authpack.sha1_32(buf) == 1792792903) {
                break;
            }
        }
        for (int i = 67; i < 86; i++)
        {
            buf[872] = (byte)i;
            if (authpack.sha1_32(buf) == -1551105890) {
                break;
            }
        }
        for (int i = -111; i < -101; i++)
        {
            buf[873] = (byte)i;
            if (authpack.sha1_32(buf) == -936480983) {
                break;
            }
        }
        for (int i = 52; i < 73; i++)
        {
            buf[874] = (byte)i;
            if (authpack.sha1_32(buf) == -1544780655) {
                break;
            }
        }
        // Eight candidates, -14 to -7. If none matches, buf[875] is -7.
        for (int i = -14; i < -6; i++)
        {
            buf[875] = (byte)i;
            if (authpack.sha1_32(buf) == -2099807671) {
                break;
            }
        }
        for (int i = -7; i < 15; i++)
        {
            buf[876] = (byte)i;
            if (authpack.sha1_32(buf) == 1526365203) {
                break;
            }
        }
        for (int i = -43; i < -18; i++)
        {
            buf[877] = (byte)i;
            if (authpack.sha1_32(buf) == -796866702) {
                break;
            }
        }
        for (int i = -32; i < -9; i++)
        {
            buf[878] = (byte)i;
            if (authpack.sha1_32(buf) == 1834296178) {
                break;
            }
        }
        for (int i = -21; i < -4; i++)
        {
            buf[879] = (byte)i;
            if (authpack.sha1_32(buf) == 1102095686) {
                break;
            }
        }
        // Tries -44 to -19, 26 candidates. If none matches, buf[880] ends at -19.
        for (int i = -44; i < -18; i++)
        {
            buf[880] = (byte)i;
            if (authpack.sha1_32(buf) == 1695259375) {
                break;
            }
        }
        for (int i = -62; i < -51; i++)
        {
            buf[881] = (byte)i;
            if (authpack.sha1_32(buf) == 107580484) {
                break;
            }
        }
        for (int i = -118; i < -95; i++)
        {
            buf[882] = (byte)i;
            if (authpack.sha1_32(buf) == -354527966) {
                break;
            }
        }
        for (int i = 67; i < 75; i++)
        {
            buf[883] = (byte)i;
            if (authpack.sha1_32(buf) == -1683900488) {
                break;
            }
        }
        for (int i = 117; i < 126; i++)
        {
            buf[884] = (byte)i;
            if (authpack.sha1_32(buf) == -858566740) {
                break;
            }
        }
        // Eight candidates, 8 to 15. If none matches, buf[885] is 15.
        for (int i = 8; i < 16; i++)
        {
            buf[885] = (byte)i;
            if (authpack.sha1_32(buf) == 79974154) {
                break;
            }
        }
        for (int i = -9; i < 11; i++)
        {
            buf[886] = (byte)i;
            if (authpack.sha1_32(buf) == 638323058) {
                break;
            }
        }
        for (int i = -100; i < -95; i++)
        {
            buf[887] = (byte)i;
            if (authpack.sha1_32(buf) == 2089119371) {
                break;
            }
        }
        for (int i = -124; i < -119; i++)
        {
            buf[888] = (byte)i;
            if (authpack.sha1_32(buf) == 2098354582) {
                break;
            }
        }
        for (int i = 7; i < 19; i++)
        {
            buf[889] = (byte)i;
            if (authpack.sha1_32(buf) == 1312852832) {
                break;
            }
        }
        // Tries 103 to 118, 16 candidates. If none matches, buf[890] ends at 118.
        for (int i = 103; i < 119; i++)
        {
            buf[890] = (byte)i;
            if (authpack.sha1_32(buf) == -332729354) {
                break;
            }
        }
        for (int i = 4; i < 22; i++)
        {
            buf[891] = (byte)i;
            if (authpack.sha1_32(buf) == 1845457383) {
                break;
            }
        }
        for (int i = 39; i < 63; i++)
        {
            buf[892] = (byte)i;
            if (authpack.sha1_32(buf) == -367353477) {
                break;
            }
        }
        for (int i = -91; i < -71; i++)
        {
            buf[893] = (byte)i;
            if (authpack.sha1_32(buf) == -2024572678) {
                break;
            }
        }
        for (int i = -76; i < -53; i++)
        {
            buf[894] = (byte)i;
            if (authpack.sha1_32(buf) == -634029349) {
                break;
            }
        }
        // Tries 52 to 66, 15 candidates. If none matches, buf[895] is 66.
        for (int i = 52; i < 67; i++)
        {
            buf[895] = (byte)i;
            if (authpack.sha1_32(buf) == 106314102) {
                break;
            }
        }
        for (int i = -48; i < -44; i++)
        {
            buf[896] = (byte)i;
            if (authpack.sha1_32(buf) == -1392360920) {
                break;
            }
        }
        for (int i = -99; i < -86; i++)
        {
            buf[897] = (byte)i;
            if (authpack.sha1_32(buf) == 1669568727) {
                break;
            }
        }
        for (int i = -36; i < -32; i++)
        {
            buf[898] = (byte)i;
            if (authpack.sha1_32(buf) == -1073282536) {
                break;
            }
        }
        for (int i = 85; i < 100; i++)
        {
            buf[899] = (byte)i;
            if (authpack.sha1_32(buf) == 308072859) {
                break;
            }
        }
        // Tries 68 to 90, 23 candidates. If none matches, buf[900] ends at 90.
        for (int i = 68; i < 91; i++)
        {
            buf[900] = (byte)i;
            if (authpack.sha1_32(buf) == -1495083697) {
                break;
            }
        }
        for (int i = -35; i < -29; i++)
        {
            buf[901] = (byte)i;
            if (authpack.sha1_32(buf) == -1669308896) {
                break;
            }
        }
        for (int i = -80; i < -66; i++)
        {
            buf[902] = (byte)i;
            if (authpack.sha1_32(buf) == -832433585) {
                break;
            }
        }
        for (int i = -18; i < -6; i++)
        {
            buf[903] = (byte)i;
            if (authpack.sha1_32(buf) == -221850984) {
                break;
            }
        }
        for (int i = -96; i < -69; i++)
        {
            buf[904] = (byte)i;
            if (authpack.sha1_32(buf) == -1945043409) {
                break;
            }
        }
        // The target -6620245 lies between -2^24 and 0, so a match needs a first digest byte of
        // 0xFF. Twenty-one candidates, -47 to -27.
        for (int i = -47; i < -26; i++)
        {
            buf[905] = (byte)i;
            if (authpack.sha1_32(buf) == -6620245) {
                break;
            }
        }
        for (int i = 48; i < 75; i++)
        {
            buf[906] = (byte)i;
            if (authpack.sha1_32(buf) == -1985271999) {
                break;
            }
        }
        for (int i = -62; i < -54; i++)
        {
            buf[907] = (byte)i;
            if (authpack.sha1_32(buf) == 1606752503) {
                break;
            }
        }
        for (int i = -93; i < -69; i++)
        {
            buf[908] = (byte)i;
            if (authpack.sha1_32(buf) == 389740685) {
                break;
            }
        }
        for (int i = -100; i < -89; i++)
        {
            buf[909] = (byte)i;
            if (authpack.sha1_32(buf) == 738918855) {
                break;
            }
        }
        // Tries -30 to -14, 17 candidates. If none matches, buf[910] ends at -14.
        for (int i = -30; i < -13; i++)
        {
            buf[910] = (byte)i;
            if (authpack.sha1_32(buf) == -1543325350) {
                break;
            }
        }
        for (int i = 37; i < 56; i++)
        {
            buf[911] = (byte)i;
            if (authpack.sha1_32(buf) == 1850876222) {
                break;
            }
        }
        for (int i = 89; i < 99; i++)
        {
            buf[912] = (byte)i;
            if (authpack.sha1_32(buf) == 1542835559) {
                break;
            }
        }
        for (int i = 54; i < 69; i++)
        {
            buf[913] = (byte)i;
            if (authpack.sha1_32(buf) == 230145423) {
                break;
            }
        }
        for (int i = 98; i < 111; i++)
        {
            buf[914] = (byte)i;
            if (authpack.sha1_32(buf) == 1188428148) {
                break;
            }
        }
        // Tries 44 to 66, 23 candidates. If none matches, buf[915] is 66.
        for (int i = 44; i < 67; i++)
        {
            buf[915] = (byte)i;
            if (authpack.sha1_32(buf) == -161699400) {
                break;
            }
        }
        for (int i = 49; i < 77; i++)
        {
            buf[916] = (byte)i;
            if (authpack.sha1_32(buf) == 2014679415) {
                break;
            }
        }
        for (int i = 113; i < 128; i++)
        {
            buf[917] = (byte)i;
            if (authpack.sha1_32(buf) == 720127628) {
                break;
            }
        }
        for (int i = -114; i < -96; i++)
        {
            buf[918] = (byte)i;
            if (authpack.sha1_32(buf) == -291815681) {
                break;
            }
        }
        for (int i = -32; i < -24; i++)
        {
            buf[919] = (byte)i;
            if (authpack.sha1_32(buf) == 1508575995) {
                break;
            }
        }
        // Tries 103 to 120, 18 candidates. If none matches, buf[920] ends at 120.
        for (int i = 103; i < 121; i++)
        {
            buf[920] = (byte)i;
            if (authpack.sha1_32(buf) == 1269891715) {
                break;
            }
        }
        for (int i = -109; i < -90; i++)
        {
            buf[921] = (byte)i;
            if (authpack.sha1_32(buf) == -938556240) {
                break;
            }
        }
        for (int i = -107; i < -93; i++)
        {
            buf[922] = (byte)i;
            if (authpack.sha1_32(buf) == 1798788797) {
                break;
            }
        }
        for (int i = 85; i < 106; i++)
        {
            buf[923] = (byte)i;
            if (authpack.sha1_32(buf) == 1472948293) {
                break;
            }
        }
        for (int i = 95; i < 123; i++)
        {
            buf[924] = (byte)i;
            if (authpack.sha1_32(buf) == 628187230) {
                break;
            }
        }
        // Tries -117 to -91, 27 candidates. If none matches, buf[925] is -91.
        for (int i = -117; i < -90; i++)
        {
            buf[925] = (byte)i;
            if (authpack.sha1_32(buf) == -1096295980) {
                break;
            }
        }
        for (int i = -21; i < -8; i++)
        {
            buf[926] = (byte)i;
            if (authpack.sha1_32(buf) == -378617540) {
                break;
            }
        }
        for (int i = -57; i < -40; i++)
        {
            buf[927] = (byte)i;
            if (authpack.sha1_32(buf) == -69484491) {
                break;
            }
        }
        for (int i = -65; i < -61; i++)
        {
            buf[928] = (byte)i;
            if (authpack.sha1_32(buf) == -1702357402) {
                break;
            }
        }
        for (int i = -35; i < -26; i++)
        {
            buf[929] = (byte)i;
            if (authpack.sha1_32(buf) == -1815673111) {
                break;
            }
        }
        // Tries -123 to -96, 28 candidates. If none matches, buf[930] ends at -96.
        for (int i = -123; i < -95; i++)
        {
            buf[930] = (byte)i;
            if (authpack.sha1_32(buf) == 518841267) {
                break;
            }
        }
        for (int i = 47; i < 61; i++)
        {
            buf[931] = (byte)i;
            if (authpack.sha1_32(buf) == 1966152705) {
                break;
            }
        }
        for (int i = -46; i < -28; i++)
        {
            buf[932] = (byte)i;
            if (authpack.sha1_32(buf) == 1455881681) {
                break;
            }
        }
        for (int i = -53; i < -40; i++)
        {
            buf[933] = (byte)i;
            if (authpack.sha1_32(buf) == 2136027798) {
                break;
            }
        }
        for (int i = -97; i < -76; i++)
        {
            buf[934] = (byte)i;
            if (authpack.sha1_32(buf) == 1499692195) {
                break;
            }
        }
        // Tries -128 to -113, 16 candidates. If none matches, buf[935] is -113.
        for (int i = -128; i < -112; i++)
        {
            buf[935] = (byte)i;
            if (authpack.sha1_32(buf) == -42335019) {
                break;
            }
        }
        for (int i = -46; i < -35; i++)
        {
            buf[936] = (byte)i;
            if (authpack.sha1_32(buf) == 1370969529) {
                break;
            }
        }
        for (int i = -46; i < -24; i++)
        {
            buf[937] = (byte)i;
            if (authpack.sha1_32(buf) == -1641398639) {
                break;
            }
        }
        for (int i = 25; i < 33; i++)
        {
            buf[938] = (byte)i;
            if (authpack.sha1_32(buf) == -1612021822) {
                break;
            }
        }
        for (int i = -29; i < -9; i++)
        {
            buf[939] = (byte)i;
            if (authpack.sha1_32(buf) == 831800155) {
                break;
            }
        }
        // Ten candidates, 63 to 72. If none matches, buf[940] ends at 72.
        for (int i = 63; i < 73; i++)
        {
            buf[940] = (byte)i;
            if (authpack.sha1_32(buf) == 1226376048) {
                break;
            }
        }
        for (int i = -56; i < -45; i++)
        {
            buf[941] = (byte)i;
            if (authpack.sha1_32(buf) == -899404262) {
                break;
            }
        }
        for (int i = 89; i < 108; i++)
        {
            buf[942] = (byte)i;
            if (authpack.sha1_32(buf) == 970475747) {
                break;
            }
        }
        for (int i = 108; i < 128; i++)
        {
            buf[943] = (byte)i;
            if (authpack.sha1_32(buf) == 593039929) {
                break;
            }
        }
        for (int i = -87; i < -75; i++)
        {
            buf[944] = (byte)i;
            if (authpack.sha1_32(buf) == -752577686) {
                break;
            }
        }
        // Tries -59 to -43, 17 candidates. If none matches, buf[945] is -43.
        for (int i = -59; i < -42; i++)
        {
            buf[945] = (byte)i;
            if (authpack.sha1_32(buf) == 1042472338) {
                break;
            }
        }
        for (int i = 77; i < 81; i++)
        {
            buf[946] = (byte)i;
            if (authpack.sha1_32(buf) == -1687424436) {
                break;
            }
        }
        for (int i = -42; i < -21; i++)
        {
            buf[947] = (byte)i;
            if (authpack.sha1_32(buf) == 490667220) {
                break;
            }
        }
        for (int i = 77; i < 96; i++)
        {
            buf[948] = (byte)i;
            if (authpack.sha1_32(buf) == 75385212) {
                break;
            }
        }
        for (int i = -124; i < -111; i++)
        {
            buf[949] = (byte)i;
            if (authpack.sha1_32(buf) == -766158941) {
                break;
            }
        }
        // Nine candidates, -110 to -102. If none matches, buf[950] ends at -102.
        for (int i = -110; i < -101; i++)
        {
            buf[950] = (byte)i;
            if (authpack.sha1_32(buf) == -995704117) {
                break;
            }
        }
        for (int i = -111; i < -92; i++)
        {
            buf[951] = (byte)i;
            if (authpack.sha1_32(buf) == 703030697) {
                break;
            }
        }
        for (int i = 84; i < 99; i++)
        {
            buf[952] = (byte)i;
            if (authpack.sha1_32(buf) == -30548275) {
                break;
            }
        }
        for (int i = -5; i < 10; i++)
        {
            buf[953] = (byte)i;
            if (authpack.sha1_32(buf) == -1179297063) {
                break;
            }
        }
        for (int i = -77; i < -62; i++)
        {
            buf[954] = (byte)i;
            if (authpack.sha1_32(buf) == 1519793286) {
                break;
            }
        }
        // Ten candidates, 11 to 20. If none matches, buf[955] is 20.
        for (int i = 11; i < 21; i++)
        {
            buf[955] = (byte)i;
            if (authpack.sha1_32(buf) == -1224850458) {
                break;
            }
        }
        for (int i = 15; i < 42; i++)
        {
            buf[956] = (byte)i;
            if (authpack.sha1_32(buf) == -102652323) {
                break;
            }
        }
        for (int i = -57; i < -45; i++)
        {
            buf[957] = (byte)i;
            if (authpack.sha1_32(buf) == -735787058) {
                break;
            }
        }
        for (int i = -87; i < -73; i++)
        {
            buf[958] = (byte)i;
            if (authpack.sha1_32(buf) == 1914520564) {
                break;
            }
        }
        for (int i = -48; i < -45; i++)
        {
            buf[959] = (byte)i;
            if (authpack.sha1_32(buf) == -1404457978) {
                break;
            }
        }
        // Tries -4 to 3, eight candidates with 0 fifth. If none matches, buf[960] ends at 3.
        for (int i = -4; i < 4; i++)
        {
            buf[960] = (byte)i;
            if (authpack.sha1_32(buf) == -81264406) {
                break;
            }
        }
        for (int i = -36; i < -29; i++)
        {
            buf[961] = (byte)i;
            if (authpack.sha1_32(buf) == -625443314) {
                break;
            }
        }
        for (int i = 100; i < 112; i++)
        {
            buf[962] = (byte)i;
            if (authpack.sha1_32(buf) == 1109274671) {
                break;
            }
        }
        for (int i = -22; i < 1; i++)
        {
            buf[963] = (byte)i;
            if (authpack.sha1_32(buf) == -1777313028) {
                break;
            }
        }
        for (int i = -26; i < -4; i++)
        {
            buf[964] = (byte)i;
            if (authpack.sha1_32(buf) == 1489850671) {
                break;
            }
        }
        // Tries -11 to -2, ten candidates. The range stops short of both -1 and 0, so buf[965]
        // never keeps its zero.
        for (int i = -11; i < -1; i++)
        {
            buf[965] = (byte)i;
            if (authpack.sha1_32(buf) == -999548876) {
                break;
            }
        }
        for (int i = -128; i < -122; i++)
        {
            buf[966] = (byte)i;
            if (authpack.sha1_32(buf) == -448802181) {
                break;
            }
        }
        for (int i = -36; i < -15; i++)
        {
            buf[967] = (byte)i;
            if (authpack.sha1_32(buf) == 946629576) {
                break;
            }
        }
        for (int i = 106; i < 120; i++)
        {
            buf[968] = (byte)i;
            if (authpack.sha1_32(buf) == -2137460365) {
                break;
            }
        }
        for (int i = -128; i < -103; i++)
        {
            buf[969] = (byte)i;
            if (authpack.sha1_32(buf) == 680754052) {
                break;
            }
        }
        // Tries -64 to -45, 20 candidates. If none matches, buf[970] ends at -45.
        for (int i = -64; i < -44; i++)
        {
            buf[970] = (byte)i;
            if (authpack.sha1_32(buf) == -1488850542) {
                break;
            }
        }
        for (int i = -39; i < -25; i++)
        {
            buf[971] = (byte)i;
            if (authpack.sha1_32(buf) == -2128909236) {
                break;
            }
        }
        for (int i = 51; i < 69; i++)
        {
            buf[972] = (byte)i;
            if (authpack.sha1_32(buf) == -1084520505) {
                break;
            }
        }
        for (int i = -37; i < -17; i++)
        {
            buf[973] = (byte)i;
            if (authpack.sha1_32(buf) == 1696712132) {
                break;
            }
        }
        for (int i = 1; i < 10; i++)
        {
            buf[974] = (byte)i;
            if (authpack.sha1_32(buf) == -619195113) {
                break;
            }
        }
        // Tries 99 to 111, 13 candidates. If none matches, buf[975] is 111.
        for (int i = 99; i < 112; i++)
        {
            buf[975] = (byte)i;
            if (authpack.sha1_32(buf) == -661906549) {
                break;
            }
        }
        for (int i = -25; i < -3; i++)
        {
            buf[976] = (byte)i;
            if (authpack.sha1_32(buf) == 1128908986) {
                break;
            }
        }
        for (int i = 82; i < 103; i++)
        {
            buf[977] = (byte)i;
            if (authpack.sha1_32(buf) == 1040914468) {
                break;
            }
        }
        for (int i = 70; i < 82; i++)
        {
            buf[978] = (byte)i;
            if (authpack.sha1_32(buf) == 436218359) {
                break;
            }
        }
        for (int i = 101; i < 120; i++)
        {
            buf[979] = (byte)i;
            if (authpack.sha1_32(buf) == 206565392) {
                break;
            }
        }
        // Eight candidates, -128 to -121. If none matches, buf[980] ends at -121.
        for (int i = -128; i < -120; i++)
        {
            buf[980] = (byte)i;
            if (authpack.sha1_32(buf) == 567974604) {
                break;
            }
        }
        // Eight candidates, 120 to 127, the top of the byte range. If none matches, buf[981] is
        // 127.
        for (int i = 120; i < 128; i++)
        {
            buf[981] = (byte)i;
            if (authpack.sha1_32(buf) == 753964179) {
                break;
            }
        }
        for (int i = -29; i < -21; i++)
        {
            buf[982] = (byte)i;
            if (authpack.sha1_32(buf) == 1931647059) {
                break;
            }
        }
        for (int i = -14; i < -2; i++)
        {
            buf[983] = (byte)i;
            if (authpack.sha1_32(buf) == 999078635) {
                break;
            }
        }
        for (int i = -81; i < -67; i++)
        {
            buf[984] = (byte)i;
            if (authpack.sha1_32(buf) == 1724366174) {
                break;
            }
        }
        // Tries -24 to -9, 16 candidates. If none matches, buf[985] ends at -9.
        for (int i = -24; i < -8; i++)
        {
            buf[985] = (byte)i;
            if (authpack.sha1_32(buf) == -2131713244) {
                break;
            }
        }
        for (int i = -119; i < -105; i++)
        {
            buf[986] = (byte)i;
            if (authpack.sha1_32(buf) == 499834391) {
                break;
            }
        }
        for (int i = 93; i < 107; i++)
        {
            buf[987] = (byte)i;
            if (authpack.sha1_32(buf) == -1825113308) {
                break;
            }
        }
        for (int i = 44; i < 60; i++)
        {
            buf[988] = (byte)i;
            if (authpack.sha1_32(buf) == 305578562) {
                break;
            }
        }
        for (int i = -111; i < -102; i++)
        {
            buf[989] = (byte)i;
            if (authpack.sha1_32(buf) == -932747608) {
                break;
            }
        }
        // Tries 2 to 14, 13 candidates. If none matches, buf[990] is 14.
        for (int i = 2; i < 15; i++)
        {
            buf[990] = (byte)i;
            if (authpack.sha1_32(buf) == -470952578) {
                break;
            }
        }
        for (int i = -67; i < -49; i++)
        {
            buf[991] = (byte)i;
            if (authpack.sha1_32(buf) == -1217442442) {
                break;
            }
        }
        // Only -128 and -127 are tried. If neither matches, buf[992] ends at -127.
        for (int i = -128; i < -126; i++)
        {
            buf[992] = (byte)i;
            if (authpack.sha1_32(buf) == -873785715) {
                break;
            }
        }
        for (int i = 62; i < 73; i++)
        {
            buf[993] = (byte)i;
            if (authpack.sha1_32(buf) == -1334048043) {
                break;
            }
        }
        for (int i = 81; i < 97; i++)
        {
            buf[994] = (byte)i;
            if (authpack.sha1_32(buf) == -82478760) {
                break;
            }
        }
        // Five candidates, -41 to -37. If none matches, buf[995] is -37.
        for (int i = -41; i < -36; i++)
        {
            buf[995] = (byte)i;
            if (authpack.sha1_32(buf) == -2043518749) {
                break;
            }
        }
        for (int i = -25; i < -7; i++)
        {
            buf[996] = (byte)i;
            if (authpack.sha1_32(buf) == -1691991256) {
                break;
            }
        }
        for (int i = -41; i < -33; i++)
        {
            buf[997] = (byte)i;
            if (authpack.sha1_32(buf) == -1347791615) {
                break;
            }
        }
        for (int i = 34; i < 48; i++)
        {
            buf[998] = (byte)i;
            if (authpack.sha1_32(buf) == 1178478750) {
                break;
            }
        }
        for (int i = -49; i < -32; i++)
        {
            buf[999] = (byte)i;
            if (authpack.sha1_32(buf) == 961414921) {
                break;
            }
        }
        // Tries -100 to -83, 18 candidates. If none matches, buf[1000] ends at -83.
        for (int i = -100; i < -82; i++)
        {
            buf[1000] = (byte)i;
            if (authpack.sha1_32(buf) == 1198476122) {
                break;
            }
        }
        for (int i = -80; i < -73; i++)
        {
            buf[1001] = (byte)i;
            if (authpack.sha1_32(buf) == -1152009045) {
                break;
            }
        }
        for (int i = 9; i < 24; i++)
        {
            buf[1002] = (byte)i;
            if (authpack.sha1_32(buf) == -1937777123) {
                break;
            }
        }
        for (int i = 101; i < 106; i++)
        {
            buf[1003] = (byte)i;
            if (authpack.sha1_32(buf) == -1366156871) {
                break;
            }
        }
        for (int i = -125; i < -102; i++)
        {
            buf[1004] = (byte)i;
            if (authpack.sha1_32(buf) == -1321314617) {
                break;
            }
        }
        // Tries 113 to 127, 15 candidates. If none matches, buf[1005] is 127.
        for (int i = 113; i < 128; i++)
        {
            buf[1005] = (byte)i;
            if (authpack.sha1_32(buf) == 2134895442) {
                break;
            }
        }
        for (int i = 96; i < 109; i++)
        {
            buf[1006] = (byte)i;
            if (authpack.sha1_32(buf) == -1772516901) {
                break;
            }
        }
        for (int i = 15; i < 23; i++)
        {
            buf[1007] = (byte)i;
            if (authpack.sha1_32(buf) == -779380031) {
                break;
            }
        }
        for (int i = -41; i < -23; i++)
        {
            buf[1008] = (byte)i;
            if (authpack.sha1_32(buf) == -1685374568) {
                break;
            }
        }
        for (int i = 102; i < 117; i++)
        {
            buf[1009] = (byte)i;
            if (authpack.sha1_32(buf) == -1159481815) {
                break;
            }
        }
        // Tries -117 to -101, 17 candidates. If none matches, buf[1010] ends at -101.
        for (int i = -117; i < -100; i++)
        {
            buf[1010] = (byte)i;
            if (authpack.sha1_32(buf) == -139075794) {
                break;
            }
        }
        for (int i = 95; i < 110; i++)
        {
            buf[1011] = (byte)i;
            if (authpack.sha1_32(buf) == -735442976) {
                break;
            }
        }
        for (int i = -31; i < -13; i++)
        {
            buf[1012] = (byte)i;
            if (authpack.sha1_32(buf) == 101783865) {
                break;
            }
        }
        for (int i = 57; i < 72; i++)
        {
            buf[1013] = (byte)i;
            if (authpack.sha1_32(buf) == -361323588) {
                break;
            }
        }
        // Only -32 and -31 are tried. If neither matches, buf[1014] is -31.
        for (int i = -32; i < -30; i++)
        {
            buf[1014] = (byte)i;
            if (authpack.sha1_32(buf) == 507955105) {
                break;
            }
        }
        // Tries -30 to -19, twelve candidates. If none matches, buf[1015] ends at -19.
        for (int i = -30; i < -18; i++)
        {
            buf[1015] = (byte)i;
            if (authpack.sha1_32(buf) == -1301179122) {
                break;
            }
        }
        for (int i = 97; i < 103; i++)
        {
            buf[1016] = (byte)i;
            if (authpack.sha1_32(buf) == -487016196) {
                break;
            }
        }
        for (int i = -31; i < -11; i++)
        {
            buf[1017] = (byte)i;
            if (authpack.sha1_32(buf) == 1202272560) {
                break;
            }
        }
        for (int i = -72; i < -58; i++)
        {
            buf[1018] = (byte)i;
            if (authpack.sha1_32(buf) == 744171661) {
                break;
            }
        }
        for (int i = -128; i < -108; i++)
        {
            buf[1019] = (byte)i;
            if (authpack.sha1_32(buf) == -336561128) {
                break;
            }
        }
        // Tries -49 to -31, 19 candidates. If none matches, buf[1020] is -31.
        for (int i = -49; i < -30; i++)
        {
            buf[1020] = (byte)i;
            if (authpack.sha1_32(buf) == -721937149) {
                break;
            }
        }
        for (int i = 96; i < 108; i++)
        {
            buf[1021] = (byte)i;
            if (authpack.sha1_32(buf) == -456833678) {
                break;
            }
        }
        for (int i = 51; i < 68; i++)
        {
            buf[1022] = (byte)i;
            if (authpack.sha1_32(buf) == 379256620) {
                break;
            }
        }
        for (int i = 95; i < 104; i++)
        {
            buf[1023] = (byte)i;
            if (authpack.sha1_32(buf) == 823084784) {
                break;
            }
        }
        for (int i = 95; i < 105; i++)
        {
            buf[1024] = (byte)i;
            if (authpack.sha1_32(buf) == 963228109) {
                break;
            }
        }
        // Five candidates, -40 to -36. If none matches, buf[1025] ends at -36.
        for (int i = -40; i < -35; i++)
        {
            buf[1025] = (byte)i;
            if (authpack.sha1_32(buf) == 845208879) {
                break;
            }
        }
        for (int i = 75; i < 97; i++)
        {
            buf[1026] = (byte)i;
            if (authpack.sha1_32(buf) == -44088075) {
                break;
            }
        }
        for (int i = -69; i < -58; i++)
        {
            buf[1027] = (byte)i;
            if (authpack.sha1_32(buf) == -108280331) {
                break;
            }
        }
        for (int i = 18; i < 44; i++)
        {
            buf[1028] = (byte)i;
            if (authpack.sha1_32(buf) == 1966157280) {
                break;
            }
        }
        for (int i = -53; i < -34; i++)
        {
            buf[1029] = (byte)i;
            if (authpack.sha1_32(buf) == 196519330) {
                break;
            }
        }
        // Tries -19 to 2, 22 candidates including 0. If none matches, buf[1030] is 2.
        for (int i = -19; i < 3; i++)
        {
            buf[1030] = (byte)i;
            if (authpack.sha1_32(buf) == -1799517119) {
                break;
            }
        }
        for (int i = 34; i < 55; i++)
        {
            buf[1031] = (byte)i;
            if (authpack.sha1_32(buf) == 243834100) {
                break;
            }
        }
        for (int i = -124; i < -99; i++)
        {
            buf[1032] = (byte)i;
            if (authpack.sha1_32(buf) == 530623319) {
                break;
            }
        }
        for (int i = 36; i < 54; i++)
        {
            buf[1033] = (byte)i;
            if (authpack.sha1_32(buf) == -1939133567) {
                break;
            }
        }
        // Five candidates, 123 to 127. If none matches, buf[1034] ends at 127.
        for (int i = 123; i < 128; i++)
        {
            buf[1034] = (byte)i;
            if (authpack.sha1_32(buf) == 1361597641) {
                break;
            }
        }
        // Tries 58 to 72, 15 candidates. If none matches, buf[1035] is 72.
        for (int i = 58; i < 73; i++)
        {
            buf[1035] = (byte)i;
            if (authpack.sha1_32(buf) == 1227695330) {
                break;
            }
        }
        for (int i = -72; i < -44; i++)
        {
            buf[1036] = (byte)i;
            if (authpack.sha1_32(buf) == 1909447453) {
                break;
            }
        }
        for (int i = -107; i < -84; i++)
        {
            buf[1037] = (byte)i;
            if (authpack.sha1_32(buf) == -202537132) {
                break;
            }
        }
        for (int i = -53; i < -38; i++)
        {
            buf[1038] = (byte)i;
            if (authpack.sha1_32(buf) == -39612078) {
                break;
            }
        }
        for (int i = -58; i < -39; i++)
        {
            buf[1039] = (byte)i;
            if (authpack.sha1_32(buf) == -14178675) {
                break;
            }
        }
        // Tries 94 to 115, 22 candidates. If none matches, buf[1040] ends at 115.
        for (int i = 94; i < 116; i++)
        {
            buf[1040] = (byte)i;
            if (authpack.sha1_32(buf) == 1375339033) {
                break;
            }
        }
        for (int i = 12; i < 24; i++)
        {
            buf[1041] = (byte)i;
            if (authpack.sha1_32(buf) == -1664242645) {
                break;
            }
        }
        for (int i = 43; i < 73; i++)
        {
            buf[1042] = (byte)i;
            if (authpack.sha1_32(buf) == -809392642) {
                break;
            }
        }
        for (int i = 61; i < 76; i++)
        {
            buf[1043] = (byte)i;
            if (authpack.sha1_32(buf) == 1097783475) {
                break;
            }
        }
        for (int i = -37; i < -20; i++)
        {
            buf[1044] = (byte)i;
            if (authpack.sha1_32(buf) == 1465092891) {
                break;
            }
        }
        // Six candidates, -52 to -47. If none matches, buf[1045] is -47.
        for (int i = -52; i < -46; i++)
        {
            buf[1045] = (byte)i;
            if (authpack.sha1_32(buf) == -2066474563) {
                break;
            }
        }
        for (int i = -83; i < -68; i++)
        {
            buf[1046] = (byte)i;
            if (authpack.sha1_32(buf) == 514674334) {
                break;
            }
        }
        for (int i = -118; i < -103; i++)
        {
            buf[1047] = (byte)i;
            if (authpack.sha1_32(buf) == -408495116) {
                break;
            }
        }
        for (int i = -95; i < -91; i++)
        {
            buf[1048] = (byte)i;
            if (authpack.sha1_32(buf) == 1665970756) {
                break;
            }
        }
        for (int i = -57; i < -43; i++)
        {
            buf[1049] = (byte)i;
            if (authpack.sha1_32(buf) == -2029270512) {
                break;
            }
        }
        // Tries -12 to 2, 15 candidates including 0. If none matches, buf[1050] ends at 2.
        for (int i = -12; i < 3; i++)
        {
            buf[1050] = (byte)i;
            if (authpack.sha1_32(buf) == 1937421075) {
                break;
            }
        }
        for (int i = -82; i < -62; i++)
        {
            buf[1051] = (byte)i;
            if (authpack.sha1_32(buf) == 1042264284) {
                break;
            }
        }
        for (int i = -2; i < 12; i++)
        {
            buf[1052] = (byte)i;
            if (authpack.sha1_32(buf) == 753414306) {
                break;
            }
        }
        for (int i = -13; i < -5; i++)
        {
            buf[1053] = (byte)i;
            if (authpack.sha1_32(buf) == 1530840755) {
                break;
            }
        }
        for (int i = -128; i < -122; i++)
        {
            buf[1054] = (byte)i;
            if (authpack.sha1_32(buf) == 1034992970) {
                break;
            }
        }
        // Tries -89 to -71, 19 candidates. If none matches, buf[1055] is -71.
        for (int i = -89; i < -70; i++)
        {
            buf[1055] = (byte)i;
            if (authpack.sha1_32(buf) == 669723746) {
                break;
            }
        }
        for (int i = 105; i < 124; i++)
        {
            buf[1056] = (byte)i;
            if (authpack.sha1_32(buf) == 1524536885) {
                break;
            }
        }
        // Only 118 and 119 are tried. If neither matches, buf[1057] ends at 119.
        for (int i = 118; i < 120; i++)
        {
            buf[1057] = (byte)i;
            if (authpack.sha1_32(buf) == -110601309) {
                break;
            }
        }
        for (int i = 43; i < 47; i++)
        {
            buf[1058] = (byte)i;
            if (authpack.sha1_32(buf) == 36287926) {
                break;
            }
        }
        for (int i = 64; i < 87; i++)
        {
            buf[1059] = (byte)i;
            if (authpack.sha1_32(buf) == -2025517948) {
                break;
            }
        }
        // Tries 12 to 28, 17 candidates. If none matches, buf[1060] is 28.
        for (int i = 12; i < 29; i++)
        {
            buf[1060] = (byte)i;
            if (authpack.sha1_32(buf) == -251724008) {
                break;
            }
        }
        for (int i = 62; i < 74; i++)
        {
            buf[1061] = (byte)i;
            if (authpack.sha1_32(buf) == -1026107964) {
                break;
            }
        }
        for (int i = -49; i < -32; i++)
        {
            buf[1062] = (byte)i;
            if (authpack.sha1_32(buf) == 1350622604) {
                break;
            }
        }
        for (int i = -126; i < -99; i++)
        {
            buf[1063] = (byte)i;
            if (authpack.sha1_32(buf) == -412831328) {
                break;
            }
        }
        // Only -71 and -70 are tried. If neither matches, buf[1064] ends at -70.
        for (int i = -71; i < -69; i++)
        {
            buf[1064] = (byte)i;
            if (authpack.sha1_32(buf) == 48744351) {
                break;
            }
        }
        // Tries -107 to -92, 16 candidates. If none matches, buf[1065] is -92.
        for (int i = -107; i < -91; i++)
        {
            buf[1065] = (byte)i;
            if (authpack.sha1_32(buf) == -674971347) {
                break;
            }
        }
        for (int i = 57; i < 84; i++)
        {
            buf[1066] = (byte)i;
            if (authpack.sha1_32(buf) == 1124979846) {
                break;
            }
        }
        for (int i = -58; i < -52; i++)
        {
            buf[1067] = (byte)i;
            if (authpack.sha1_32(buf) == 912183960) {
                break;
            }
        }
        for (int i = -15; i < 10; i++)
        {
            buf[1068] = (byte)i;
            if (authpack.sha1_32(buf) == -1959160121) {
                break;
            }
        }
        // Tries -3, -2 and -1. The bound 0 is exclusive, so the zero buf[1069] starts with is
        // never tested. If none matches, buf[1069] ends at -1.
        for (int i = -3; i < 0; i++)
        {
            buf[1069] = (byte)i;
            if (authpack.sha1_32(buf) == -835735604) {
                break;
            }
        }
        // Five candidates, -128 to -124. If none matches, buf[1070] is -124.
        for (int i = -128; i < -123; i++)
        {
            buf[1070] = (byte)i;
            if (authpack.sha1_32(buf) == 456204642) {
                break;
            }
        }
        for (int i = 29; i < 50; i++)
        {
            buf[1071] = (byte)i;
            if (authpack.sha1_32(buf) == -141420965) {
                break;
            }
        }
        for (int i = -11; i < 14; i++)
        {
            buf[1072] = (byte)i;
            if (authpack.sha1_32(buf) == -467838813) {
                break;
            }
        }
        for (int i = 92; i < 108; i++)
        {
            buf[1073] = (byte)i;
            if (authpack.sha1_32(buf) == 517711515) {
                break;
            }
        }
        for (int i = -22; i < -3; i++)
        {
            buf[1074] = (byte)i;
            if (authpack.sha1_32(buf) == -293743951) {
                break;
            }
        }
        // Tries -40 to -29, twelve candidates. If none matches, buf[1075] ends at -29.
        for (int i = -40; i < -28; i++)
        {
            buf[1075] = (byte)i;
            if (authpack.sha1_32(buf) == -148096827) {
                break;
            }
        }
        for (int i = 74; i < 96; i++)
        {
            buf[1076] = (byte)i;
            if (authpack.sha1_32(buf) == -1583918189) {
                break;
            }
        }
        for (int i = -75; i < -50; i++)
        {
            buf[1077] = (byte)i;
            if (authpack.sha1_32(buf) == -2011108589) {
                break;
            }
        }
        for (int i = 58; i < 71; i++)
        {
            buf[1078] = (byte)i;
            if (authpack.sha1_32(buf) == -114824188) {
                break;
            }
        }
        for (int i = 81; i < 101; i++)
        {
            buf[1079] = (byte)i;
            if (authpack.sha1_32(buf) == 388289326) {
                break;
            }
        }
        // Tries -128 to -114, 15 candidates. If none matches, buf[1080] is -114.
        for (int i = -128; i < -113; i++)
        {
            buf[1080] = (byte)i;
            if (authpack.sha1_32(buf) == 1738491366) {
                break;
            }
        }
        for (int i = -58; i < -47; i++)
        {
            buf[1081] = (byte)i;
            if (authpack.sha1_32(buf) == -2073575591) {
                break;
            }
        }
        for (int i = -26; i < -10; i++)
        {
            buf[1082] = (byte)i;
            if (authpack.sha1_32(buf) == 1833556561) {
                break;
            }
        }
        for (int i = -78; i < -74; i++)
        {
            buf[1083] = (byte)i;
            if (authpack.sha1_32(buf) == -204201493) {
                break;
            }
        }
        for (int i = 77; i < 93; i++)
        {
            buf[1084] = (byte)i;
            if (authpack.sha1_32(buf) == 572560948) {
                break;
            }
        }
        // Tries 101 to 112, twelve candidates. If none matches, buf[1085] ends at 112.
        for (int i = 101; i < 113; i++)
        {
            buf[1085] = (byte)i;
            if (authpack.sha1_32(buf) == -1397092649) {
                break;
            }
        }
        for (int i = -62; i < -43; i++)
        {
            buf[1086] = (byte)i;
            if (authpack.sha1_32(buf) == -547790745) {
                break;
            }
        }
        for (int i = 5; i < 20; i++)
        {
            buf[1087] = (byte)i;
            if (authpack.sha1_32(buf) == 1533174428) {
                break;
            }
        }
        for (int i = -103; i < -84; i++)
        {
            buf[1088] = (byte)i;
            if (authpack.sha1_32(buf) == -1279762924) {
                break;
            }
        }
        for (int i = -122; i < -102; i++)
        {
            buf[1089] = (byte)i;
            if (authpack.sha1_32(buf) == -1438856734) {
                break;
            }
        }
        // Tries 62 to 79, 18 candidates. If none matches, buf[1090] is 79.
        for (int i = 62; i < 80; i++)
        {
            buf[1090] = (byte)i;
            if (authpack.sha1_32(buf) == 250008899) {
                break;
            }
        }
        for (int i = 2; i < 29; i++)
        {
            buf[1091] = (byte)i;
            if (authpack.sha1_32(buf) == -1719186135) {
                break;
            }
        }
        for (int i = 25; i < 50; i++)
        {
            buf[1092] = (byte)i;
            if (authpack.sha1_32(buf) == -2088253586) {
                break;
            }
        }
        for (int i = -125; i < -106; i++)
        {
            buf[1093] = (byte)i;
            if (authpack.sha1_32(buf) == 100766945) {
                break;
            }
        }
        for (int i = -106; i < -88; i++)
        {
            buf[1094] = (byte)i;
            if (authpack.sha1_32(buf) == -1488815098) {
                break;
            }
        }
        // Tries -35 to -21, 15 candidates. If none matches, buf[1095] ends at -21.
        for (int i = -35; i < -20; i++)
        {
            buf[1095] = (byte)i;
            if (authpack.sha1_32(buf) == 1339835773) {
                break;
            }
        }
        for (int i = -128; i < -100; i++)
        {
            buf[1096] = (byte)i;
            if (authpack.sha1_32(buf) == 570365032) {
                break;
            }
        }
        for (int i = -120; i < -103; i++)
        {
            buf[1097] = (byte)i;
            if (authpack.sha1_32(buf) == 10845738) {
                break;
            }
        }
        for (int i = -40; i < -22; i++)
        {
            buf[1098] = (byte)i;
            if (authpack.sha1_32(buf) == 15935522) {
                break;
            }
        }
        for (int i = 6; i < 32; i++)
        {
            buf[1099] = (byte)i;
            if (authpack.sha1_32(buf) == 1685755704) {
                break;
            }
        }
        // Tries -46 to -28, 19 candidates. If none matches, buf[1100] is -28.
        for (int i = -46; i < -27; i++)
        {
            buf[1100] = (byte)i;
            if (authpack.sha1_32(buf) == -749227778) {
                break;
            }
        }
        for (int i = 43; i < 53; i++)
        {
            buf[1101] = (byte)i;
            if (authpack.sha1_32(buf) == -705496789) {
                break;
            }
        }
        for (int i = -62; i < -40; i++)
        {
            buf[1102] = (byte)i;
            if (authpack.sha1_32(buf) == -208708760) {
                break;
            }
        }
        for (int i = 72; i < 95; i++)
        {
            buf[1103] = (byte)i;
            if (authpack.sha1_32(buf) == -1322011765) {
                break;
            }
        }
        for (int i = 53; i < 70; i++)
        {
            buf[1104] = (byte)i;
            if (authpack.sha1_32(buf) == 1049576147) {
                break;
            }
        }
        // Seven candidates, 85 to 91. If none matches, buf[1105] ends at 91.
        for (int i = 85; i < 92; i++)
        {
            buf[1105] = (byte)i;
            if (authpack.sha1_32(buf) == -287059977) {
                break;
            }
        }
        for (int i = -21; i < -4; i++)
        {
            buf[1106] = (byte)i;
            if (authpack.sha1_32(buf) == -272764232) {
                break;
            }
        }
        for (int i = -5; i < 15; i++)
        {
            buf[1107] = (byte)i;
            if (authpack.sha1_32(buf) == -471988937) {
                break;
            }
        }
        for (int i = 9; i < 18; i++)
        {
            buf[1108] = (byte)i;
            if (authpack.sha1_32(buf) == -1639763751) {
                break;
            }
        }
        for (int i = -21; i < -3; i++)
        {
            buf[1109] = (byte)i;
            if (authpack.sha1_32(buf) == 1609168921) {
                break;
            }
        }
        // Starts at 0, the value buf[1110] already holds, so the first hash repeats the one
        // compared for buf[1109]. Eleven candidates up to 10.
        for (int i = 0; i < 11; i++)
        {
            buf[1110] = (byte)i;
            if (authpack.sha1_32(buf) == 1190732077) {
                break;
            }
        }
        for (int i = 105; i < 121; i++)
        {
            buf[1111] = (byte)i;
            if (authpack.sha1_32(buf) == 310228829) {
                break;
            }
        }
        // Three candidates, -13 to -11. If none matches, buf[1112] ends at -11.
        for (int i = -13; i < -10; i++)
        {
            buf[1112] = (byte)i;
            if (authpack.sha1_32(buf) == 332940119) {
                break;
            }
        }
        for (int i = 95; i < 107; i++)
        {
            buf[1113] = (byte)i;
            if (authpack.sha1_32(buf) == -129402136) {
                break;
            }
        }
        for (int i = 91; i < 97; i++)
        {
            buf[1114] = (byte)i;
            if (authpack.sha1_32(buf) == -975447667) {
                break;
            }
        }
        // Tries 58 to 77, 20 candidates. If none matches, buf[1115] is 77.
        for (int i = 58; i < 78; i++)
        {
            buf[1115] = (byte)i;
            if (authpack.sha1_32(buf) == -592905529) {
                break;
            }
        }
        for (int i = 108; i < 125; i++)
        {
            buf[1116] = (byte)i;
            if (authpack.sha1_32(buf) == 1388563383) {
                break;
            }
        }
        // The target -2146181659 is close to Integer.MIN_VALUE, so a match needs a first digest
        // byte of 0x80. Sixteen candidates, 112 to 127.
        for (int i = 112; i < 128; i++)
        {
            buf[1117] = (byte)i;
            if (authpack.sha1_32(buf) == -2146181659) {
                break;
            }
        }
        for (int i = 64; i < 86; i++)
        {
            buf[1118] = (byte)i;
            if (authpack.sha1_32(buf) == -753565341) {
                break;
            }
        }
        for (int i = 56; i < 73; i++)
        {
            buf[1119] = (byte)i;
            if (authpack.sha1_32(buf) == 1836595331) {
                break;
            }
        }
        // Tries 82 to 107, 26 candidates. If none matches, buf[1120] ends at 107.
        for (int i = 82; i < 108; i++)
        {
            buf[1120] = (byte)i;
            if (authpack.sha1_32(buf) == 992031035) {
                break;
            }
        }
        for (int i = 113; i < 120; i++)
        {
            buf[1121] = (byte)i;
            if (authpack.sha1_32(buf) == 1958092952) {
                break;
            }
        }
        for (int i = 61; i < 86; i++)
        {
            buf[1122] = (byte)i;
            if (authpack.sha1_32(buf) == -27826441) {
                break;
            }
        }
        for (int i = -95; i < -74; i++)
        {
            buf[1123] = (byte)i;
            if (authpack.sha1_32(buf) == -973870403) {
                break;
            }
        }
        for (int i = 33; i < 50; i++)
        {
            buf[1124] = (byte)i;
            if (authpack.sha1_32(buf) == 1157613083) {
                break;
            }
        }
        // Only -112 and -111 are tried. If neither matches, buf[1125] is -111.
        for (int i = -112; i < -110; i++)
        {
            buf[1125] = (byte)i;
            if (authpack.sha1_32(buf) == 1788569184) {
                break;
            }
        }
        for (int i = -1; i < 15; i++)
        {
            buf[1126] = (byte)i;
            if (authpack.sha1_32(buf) == 360250785) {
                break;
            }
        }
        for (int i = -26; i < -6; i++)
        {
            buf[1127] = (byte)i;
            if (authpack.sha1_32(buf) == -1518669428) {
                break;
            }
        }
        for (int i = 2; i < 25; i++)
        {
            buf[1128] = (byte)i;
            if (authpack.sha1_32(buf) == 48827058) {
                break;
            }
        }
        for (int i = -29; i < -11; i++)
        {
            buf[1129] = (byte)i;
            if (authpack.sha1_32(buf) == -1139391851) {
                break;
            }
        }
        // Tries -102 to -76, 27 candidates. If none matches, buf[1130] ends at -76.
        for (int i = -102; i < -75; i++)
        {
            buf[1130] = (byte)i;
            if (authpack.sha1_32(buf) == 964977569) {
                break;
            }
        }
        for (int i = -46; i < -33; i++)
        {
            buf[1131] = (byte)i;
            if (authpack.sha1_32(buf) == -1216685688) {
                break;
            }
        }
        for (int i = 13; i < 31; i++)
        {
            buf[1132] = (byte)i;
            if (authpack.sha1_32(buf) == 1000721479) {
                break;
            }
        }
        for (int i = 43; i < 52; i++)
        {
            buf[1133] = (byte)i;
            if (authpack.sha1_32(buf) == 1701380290) {
                break;
            }
        }
        for (int i = 108; i < 122; i++)
        {
            buf[1134] = (byte)i;
            if (authpack.sha1_32(buf) == 952831922) {
                break;
            }
        }
        // Tries -39 to -18, 22 candidates. If none matches, buf[1135] is -18.
        for (int i = -39; i < -17; i++)
        {
            buf[1135] = (byte)i;
            if (authpack.sha1_32(buf) == -1289283208) {
                break;
            }
        }
        for (int i = 22; i < 33; i++)
        {
            buf[1136] = (byte)i;
            if (authpack.sha1_32(buf) == 1209540503) {
                break;
            }
        }
        for (int i = 2; i < 23; i++)
        {
            buf[1137] = (byte)i;
            if (authpack.sha1_32(buf) == -1731754460) {
                break;
            }
        }
        for (int i = -63; i < -39; i++)
        {
            buf[1138] = (byte)i;
            if (authpack.sha1_32(buf) == -1303539257) {
                break;
            }
        }
        for (int i = -52; i < -31; i++)
        {
            buf[1139] = (byte)i;
            if (authpack.sha1_32(buf) == -40656629) {
                break;
            }
        }
        // Six candidates, -25 to -20. If none matches, buf[1140] ends at -20.
        for (int i = -25; i < -19; i++)
        {
            buf[1140] = (byte)i;
            if (authpack.sha1_32(buf) == 211444523) {
                break;
            }
        }
        for (int i = -25; i < -6; i++)
        {
            buf[1141] = (byte)i;
            if (authpack.sha1_32(buf) == -76395037) {
                break;
            }
        }
        for (int i = -91; i < -62; i++)
        {
            buf[1142] = (byte)i;
            if (authpack.sha1_32(buf) == 1757303385) {
                break;
            }
        }
        for (int i = -85; i < -70; i++)
        {
            buf[1143] = (byte)i;
            if (authpack.sha1_32(buf) == 777635205) {
                break;
            }
        }
        for (int i = -93; i < -83; i++)
        {
            buf[1144] = (byte)i;
            if (authpack.sha1_32(buf) == -1218431381) {
                break;
            }
        }
        // Seven candidates, 51 to 57. If none matches, buf[1145] is 57.
        for (int i = 51; i < 58; i++)
        {
            buf[1145] = (byte)i;
            if (authpack.sha1_32(buf) == -1835935942) {
                break;
            }
        }
        for (int i = 101; i < 113; i++)
        {
            buf[1146] = (byte)i;
            if (authpack.sha1_32(buf) == 80184567) {
                break;
            }
        }
        // Six candidates, -6 to -1, against target 383674400. The exclusive bound 0 leaves the
        // starting zero untested. The next loop reuses this target.
        for (int i = -6; i < 0; i++)
        {
            buf[1147] = (byte)i;
            if (authpack.sha1_32(buf) == 383674400) {
                break;
            }
        }
        // Same target as the loop for buf[1147]. buf[1148] is still zero and 0 lies in -12 to 5,
        // so writing 0 restores the buffer the previous loop tested last. If that loop matched,
        // this one stops at 0 at the latest.
        for (int i = -12; i < 6; i++)
        {
            buf[1148] = (byte)i;
            if (authpack.sha1_32(buf) == 383674400) {
                break;
            }
        }
        for (int i = 89; i < 102; i++)
        {
            buf[1149] = (byte)i;
            if (authpack.sha1_32(buf) == 488537744) {
                break;
            }
        }
        // Tries -66 to -44, 23 candidates. If none matches, buf[1150] ends at -44.
        for (int i = -66; i < -43; i++)
        {
            buf[1150] = (byte)i;
            if (authpack.sha1_32(buf) == 1984527831) {
                break;
            }
        }
        for (int i = 90; i < 102; i++)
        {
            buf[1151] = (byte)i;
            if (authpack.sha1_32(buf) == -1354197145) {
                break;
            }
        }
        for (int i = 82; i < 99; i++)
        {
            buf[1152] = (byte)i;
            if (authpack.sha1_32(buf) == -1103588330) {
                break;
            }
        }
        for (int i = 79; i < 97; i++)
        {
            buf[1153] = (byte)i;
            if (authpack.sha1_32(buf) == 167715767) {
                break;
            }
        }
        for (int i = 4; i < 22; i++)
        {
            buf[1154] = (byte)i;
            if (authpack.sha1_32(buf) == -302277631) {
                break;
            }
        }
        // Seven candidates, 54 to 60. If none matches, buf[1155] is 60.
        for (int i = 54; i < 61; i++)
        {
            buf[1155] = (byte)i;
            if (authpack.sha1_32(buf) == -151755673) {
                break;
            }
        }
        for (int i = -39; i < -21; i++)
        {
            buf[1156] = (byte)i;
            if (authpack.sha1_32(buf) == -736086643) {
                break;
            }
        }
        for (int i = -79; i < -74; i++)
        {
            buf[1157] = (byte)i;
            if (authpack.sha1_32(buf) == -212942730) {
                break;
            }
        }
        for (int i = -105; i < -79; i++)
        {
            buf[1158] = (byte)i;
            if (authpack.sha1_32(buf) == 1724111456) {
                break;
            }
        }
        for (int i = -78; i < -60; i++)
        {
            buf[1159] = (byte)i;
            if (authpack.sha1_32(buf) == 537555382) {
                break;
            }
        }
        // Tries -9 to 19, 29 candidates including 0. If none matches, buf[1160] ends at 19.
        for (int i = -9; i < 20; i++)
        {
            buf[1160] = (byte)i;
            if (authpack.sha1_32(buf) == -1605015581) {
                break;
            }
        }
        for (int i = -92; i < -75; i++)
        {
            buf[1161] = (byte)i;
            if (authpack.sha1_32(buf) == 261724120) {
                break;
            }
        }
        for (int i = 21; i < 41; i++)
        {
            buf[1162] = (byte)i;
            if (authpack.sha1_32(buf) == 592647419) {
                break;
            }
        }
        for (int i = 86; i < 99; i++)
        {
            buf[1163] = (byte)i;
            if (authpack.sha1_32(buf) == -412890577) {
                break;
            }
        }
        // Ten candidates, 88 to 97. If none matches, buf[1164] is 97.
        for (int i = 88; i < 98; i++)
        {
            buf[1164] = (byte)i;
            if (authpack.sha1_32(buf) == -1699678281) {
                break;
            }
        }
        // Last index, 1165. Tries -69 to -46, 24 candidates; if none matches, buf[1165] ends at
        // -46. Only here does the hash test a buffer in which every position has been set by its
        // own loop.
        for (int i = -69; i < -45; i++)
        {
            // Writing the final byte completes the array the caller receives. No later loop reads
            // or changes buf[1165].
            buf[1165] = (byte)i;
            if (authpack.sha1_32(buf) == -727537959) {
                break;
            }
        }
        // Returns the local buffer itself. Each call allocates and fills a new array, so callers
        // never share one. The method returns the same way whether or not every loop found its
        // match, and it has no separate failure result.
        return buf;
    }

}
