/*
 * Standard Base64 with the A-Z, a-z, 0-9, '+', '/' alphabet and '=' padding, built on two lookup
 * tables filled once in the static initializer. encode walks the input three bytes at a time,
 * splitting each 24-bit group into four 6-bit table indices and padding a trailing one or two
 * bytes. decode first strips spaces, tabs, CR and LF, then reverses the mapping group by group. It
 * returns null instead of throwing for any length, character or padding it rejects.
 */
package com.zalnoro.MobileSecurePay;

/** 
 * Base64 encoding and decoding. 
 */  
public final class Base64
{  
  
  /**
   * Indexed by a char below 128; holds that char's 6-bit value, or -1 for any character outside
   * the alphabet, which isData relies on.
   */
  private final static byte[] decodeTable = new byte[128];  
  // Mapping table from 6-bit nibbles to Base64 characters.  
  private final static char[] encodeTable = new char[64];  
  
  
  // Removes all whitespace characters from the character array in-place. 
  private static int removeWhitespace(char[] chars) 
  {  
    // Kept characters are compacted to the front of the same array and their count returned;
    // entries past that count are stale, so callers must read only up to it. Null input yields 0.
    int newSize = 0;  
    if (chars != null) {  
      int len = chars.length;  
      for (int i = 0; i < len; ++i) 
      {  
        if (!isWhitespace(chars[i])) {  
          chars[newSize++] = chars[i];  
        }  
      }  
    }  
    return newSize;  
  }  
  
   
  // Static constructor to initialize decoding table and encoding table. 
  static
  {  
    // Every slot starts at -1 so characters not assigned below count as non-data.
    for (int idx = 0; idx < 128; ++idx)
    {  
      decodeTable[idx] = -1;  
    }  
    for (int idx = 'Z'; idx >= 'A'; --idx) {  
      decodeTable[idx] = (byte)(idx - 'A');  
    }  
    for (int idx = 'z'; idx >= 'a'; --idx) {  
      decodeTable[idx] = (byte)(idx - 'a' + 26);  
    }  
    for (int idx = '9'; idx >= '0'; --idx) {  
      decodeTable[idx] = (byte)(idx - '0' + 52);  
    }  
    decodeTable['+'] = 62;  
    decodeTable['/'] = 63;  
  
   
    // Filled in alphabet order so encodeTable[i] inverts decodeTable: 'A'..'Z' take 0-25, 'a'..'z'
    // 26-51, digits 52-61, '+' 62 and '/' 63.
    int idx = 0;  
    for (char c = 'A'; c <= 'Z'; ++c) 
    {  
      encodeTable[idx++] = c;  
    }  
    for (char c = 'a'; c <= 'z'; ++c)
    {  
      encodeTable[idx++] = c;  
    }  
    for (char c = '0'; c <= '9'; ++c) 
    {  
      encodeTable[idx++] = c;  
    }  
    encodeTable[idx++] = '+';  
    encodeTable[idx++] = '/';  
  }  
  
   
  // Base64 Encoding data, and return String.  
  public static String encode(byte[] data) 
  {  
    // Null input returns null and empty input returns an empty string.
    String encodedData = null;  
    if (data != null)
    {  
      int dataBits = data.length * 8;  
      if (dataBits == 0) 
      {  
        encodedData = "";  
      }  
      else
      {  
        int fewerThan24bits = dataBits % 24;  
        int blockCnt = dataBits / 24;  
        // Every started 3-byte group yields 4 characters; e.g. 5 bytes = 40 bits gives one full
        // block plus a 16-bit remainder, so 8 output chars.
        int dataLen = fewerThan24bits != 0 ? (blockCnt + 1) * 4 : blockCnt * 4;  
        char[] outChars = new char[dataLen];
         
        int offsetStart = 0, offsetEnd = 0;  
         
        // full blocks of three bytes.  
        for (int idex = 0; idex < blockCnt; ++idex)
        {  
          byte B0 = 0, B1 = 0, B2 = 0;
          byte temp0 = data[offsetStart++];
          byte temp1 = data[offsetStart++];  
          byte temp2 = data[offsetStart++];  
          // pos0 and pos1 keep the low 2 and low 4 bits of the first two bytes, which become the
          // high bits of the second and third output indices.
          byte pos0 = (byte) (temp0 & 0x03); 
          byte pos1 = (byte) (temp1 & 0x0F); 
          // Java bytes are signed and >> sign-extends, so a negative byte is XORed after shifting
          // to clear the copied sign bits; e.g. 0x80 (-128) >> 2 is 0xFFFFFFE0, and ^ 0xC0 leaves
          // byte 0x20, the same as an unsigned shift.
          if ((temp0 & 0x80) == 0)
          { // value > 0  
            B0 = (byte) (temp0 >> 2);  
          } else 
          { // value < 0  
            B0 = (byte) ((temp0 >> 2) ^ 0xC0);  
          }  
          if ((temp1 & 0x80) == 0) 
          { // value > 0  
            B1 = (byte) (temp1 >> 4);  
          }  
          else 
          { // value < 0  
            B1 = (byte) ((temp1 >> 4) ^ 0xF0);  
          }  
          if ((temp2 & 0x80) == 0) 
          { // value > 0  
            B2 = (byte) (temp2 >> 6);  
          }
          else
          { // value < 0  
            B2 = (byte) ((temp2 >> 6) ^ 0xFC);  
          }  
            
          // Worked example: bytes 77, 97, 110 give B0 = 19, B1 | (1 << 4) = 22, B2 | (1 << 2) = 5
          // and 110 & 0x3F = 46, which map to "TWFu".
          outChars[offsetEnd++] = encodeTable[B0];
          outChars[offsetEnd++] = encodeTable[B1 | (pos0 << 4)];  
          outChars[offsetEnd++] = encodeTable[B2 | (pos1 << 2)];  
          outChars[offsetEnd++] = encodeTable[temp2 & 0x3F];  
        }  
        // one byte left.  
        if (fewerThan24bits == 8) 
        {  
          // One trailing byte yields its high 6 bits, then its low 2 bits shifted up with zero
          // fill, then two pad characters.
          byte B0 = 0;  
          byte temp0 = data[offsetStart];  
          byte pos0 = (byte) (temp0 & 0x03); 
          if ((temp0 & 0x80) == 0) {  
            B0 = (byte) (temp0 >> 2);  
          } else
          { // value < 0  
            B0 = (byte) ((temp0 >> 2) ^ 0xC0);  
          }  
          outChars[offsetEnd++] = encodeTable[B0];
          outChars[offsetEnd++] = encodeTable[pos0 << 4];
          outChars[offsetEnd++] = '=';
          outChars[offsetEnd++] = '=';
        }  
        // two bytes left.  
        else if (fewerThan24bits == 16) {  
          // Two trailing bytes yield three indices from their 16 bits plus two zero bits, then one
          // pad character.
          byte B0 = 0, B1 = 0;  
          byte temp0 = data[offsetStart]; 
          byte temp1 = data[offsetStart + 1];  
          byte pos0 = (byte) (temp0 & 0x03); 
          byte pos1 = (byte) (temp1 & 0x0F); 
          if ((temp0 & 0x80) == 0) 
          { // value > 0  
            B0 = (byte) (temp0 >> 2);  
          } else 
          { // value < 0  
            B0 = (byte) ((temp0 >> 2) ^ 0xC0);  
          }  
          if ((temp1 & 0x80) == 0)
          { // value > 0  
            B1 = (byte) (temp1 >> 4);  
          }  
          else
          { // value < 0  
            B1 = (byte) ((temp1 >> 4) ^ 0xF0);
          }  
          outChars[offsetEnd++] = encodeTable[B0];
          outChars[offsetEnd++] = encodeTable[B1 | (pos0 << 4)];
          outChars[offsetEnd++] = encodeTable[pos1 << 2];
          outChars[offsetEnd++] = '=';
        }  
        encodedData = new String(outChars);  
      }  
    }  
    return encodedData;  
  }  
  
   
  private static boolean isWhitespace(char c)
  {  
    return c == ' ' || c == '\r' || c == '\n' || c == '\t';  
  }  
  
   
  private static boolean isPad(char c) {  
    return c == '=';  
  }  
 
  private static boolean isData(char c) {  
    // The c < 128 test keeps decodeTable from being indexed out of range by non-ASCII characters.
    return (c < 128 && decodeTable[c] != -1);
  }  
  
   
  public static byte[] decode(String encoded) 
  {  
    byte[] decodedData = null;  
    if (encoded != null) 
    {  
      // toCharArray gives a copy, so the in-place whitespace removal leaves the caller's string
      // alone.
      char[] packedChars = encoded.toCharArray();  
      int packedSize = removeWhitespace(packedChars);  
      // must be padded.  
      if (packedSize % 4 == 0) {  
        // The whitespace-free length must be a multiple of 4; zero groups decode to an empty
        // array, and any other length returns null.
        int dataLen = packedSize / 4;  
        if (dataLen == 0)
        {  
          decodedData = new byte[0];  
        }  
        else 
        {  
          char char1 = 0, char2 = 0, char3 = 0, char4 = 0;
          // Sized as if every group decodes to 3 bytes; the padded branches copy into a shorter
          // array.
          byte[] tempBuffer = new byte[dataLen * 3];  
          int tempBufferPos = 0;  
          byte B1 = 0, B2 = 0, B3 = 0, B4 = 0, pos0 = 0, pos1 = 0;  
          // The loop decodes all groups but the last, since only the last may carry padding; a '='
          // in an earlier group fails isData and returns null.
          int charPos = 0, charLenToDecode = (dataLen - 1) * 4;  
           
           
          for (int idex = 0; idex < charLenToDecode; idex += 4)
          {  
            char1 = packedChars[charPos++];  
            char2 = packedChars[charPos++];  
            char3 = packedChars[charPos++];  
            char4 = packedChars[charPos++];  
            if (!isData((char1)) || !isData((char2)) || !isData((char3)) || !isData((char4)))  
              return null; // incomplete
             
             
            B1 = decodeTable[char1];  
            B2 = decodeTable[char2];  
            B3 = decodeTable[char3];  
            B4 = decodeTable[char4];  
               
            // pos0 is the top 2 bits of B2, completing byte one; pos1 is the top 4 bits of B3,
            // completing byte two.
            pos0 = (byte) ((B2 >> 4) & 0x03); 
            pos1 = (byte) ((B3 >> 2) & 0x0F); 
             
              // 3 bytes.  
            tempBuffer[tempBufferPos++] = (byte) ((B1 << 2) | pos0);  
            // next 4 bits for 2nd byte  
            tempBuffer[tempBufferPos++] = (byte) (((B2 & 0x0F) << 4) | pos1);  
            // next 6 bits for 3rd byte  
            tempBuffer[tempBufferPos++] = (byte) ((B3 << 6) | B4);  
          }  
           
          /* Last group: 1-3 bytes, depending on padding */ 
          char1 = packedChars[charPos++]; // Must be data  
          char2 = packedChars[charPos++]; // Must be data  
          char3 = packedChars[charPos++]; // Data or padding  
          char4 = packedChars[charPos++]; // Data or padding  

          // Even a single output byte needs 12 bits, so the first two characters of the last group
          // must be data.
          if (!isData(char1) || !isData(char2))
            return null; // incomplete
           
           
          B1 = decodeTable[char1];  
          B2 = decodeTable[char2];  
             
          // Both final characters are data, so a full 3-byte group is written and tempBuffer is
          // returned as is.
          if (isData(char3) && isData(char4)) 
          {  
            B3 = decodeTable[char3];  
            B4 = decodeTable[char4];  
            // 3 bytes.  
            tempBuffer[tempBufferPos++] = (byte) ((B1 << 2) | (B2 >> 4));  
            // next 4 bits for 2nd byte.  
            tempBuffer[tempBufferPos++] = (byte) (((B2 & 0x0F) << 4) | ((B3 >> 2) & 0x0F));  
            // next 6 bits for 3rd byte.  
            tempBuffer[tempBufferPos++] = (byte) ((B3 << 6) | B4);  
               
            decodedData = tempBuffer;  
          }  
          else if (isPad(char3) && isPad(char4))
          {  
            // One output byte uses only B2's top 2 bits, so nonzero low 4 bits are rejected.
            // Example: "TQ==" gives B1 = 19, B2 = 16, and (19 << 2) | (16 >> 4) = 77.
            if ((B2 & 0x0F) != 0) // last 4 bits should be zero  
            return null; // incomplete  
              
              // 1 byte  
            byte[] outByte = new byte[dataLen * 3 - 2];
            // Output is dataLen * 3 - 2 bytes; the full-group bytes are copied and the final byte
            // is written at tempBufferPos, which equals outByte.length - 1.
            System.arraycopy(tempBuffer, 0, outByte, 0, outByte.length - 1);
            outByte[tempBufferPos] = (byte) ((B1 << 2) | (B2 >> 4));
            decodedData = outByte;
          } 
          else if (isData(char3) && isPad(char4)) 
          {  
            B3 = decodeTable[char3];  
            // Two output bytes use only B3's top 4 bits, so its low 2 bits must be zero.
            if ((B3 & 0x03) != 0) // last 2 bits should be zero.  
              return null; // incomplete  
                
              // 2 bytes  
              byte[] outByte = new byte[dataLen * 3 - 1];
              // Output is dataLen * 3 - 1 bytes; the copy takes one byte past the full groups,
              // which the next two writes overwrite starting at tempBufferPos.
              System.arraycopy(tempBuffer, 0, outByte, 0, outByte.length - 1);
              outByte[tempBufferPos++] = (byte) ((B1 << 2) | (B2 >> 4));  
              outByte[tempBufferPos] = (byte) (((B2 & 0x0F) << 4) | ((B3 >> 2) & 0x0F));  
              decodedData = outByte; 
          }  
          else // not correctly padded  
            return null; // incomplete  
        }  
      }else
      {   // Pad: !(len % 4 == 0)  
        return null;  
      }  
    }  
    // Null here only when the input string was null; every other rejection has already returned.
    return decodedData;  
  }  

}
