/*
 * Checks that hexToBytes turns each pair of hex digits, in either case, into one byte, high digit
 * first.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HexToBytesTest
{
	@Test
	public void hexToBytesReadsUpperAndLowerCase()
	{
		byte[] bytes = {0x02, 0x4A, 0x3A, (byte) 0xFF, (byte) 0xC0};
		assertArrayEquals(bytes, AntiTerroristUnit.hexToBytes("024A3AFFC0"));
		assertArrayEquals(bytes, AntiTerroristUnit.hexToBytes("024a3affc0"));
	}
}
