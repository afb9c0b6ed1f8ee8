/*
 * Reads localized strings from a packed binary text file fetched through GTantra.getFileByteData.
 * The file starts with a language count and a text count, then the language names, then one offset
 * per language into the string data. A table of string byte lengths follows for every language, in
 * language order. The loaders skip to the chosen language's length table, then to its strings, and
 * decode UTF-16 little-endian text. One overload returns a single string by id, the other appends
 * every string of a language to a vector; both set the static RTL flag and create the scratch
 * buffers that readString needs.
 */
package com.garlevel.localize;

import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadTextLocalized {

    /**
     * Scratch state used by readString. Each loadText creates it at the start and drops it at the
     * end, so readString works only inside those methods.
     */
    private StringBuffer textReaderBuffer;
    byte[] tmpData;

    /**
     * Static, so the last language loaded decides it for all callers: false only for language 0,
     * true for any other.
     */
    private static boolean isRTLText = false;

    public static boolean isIsRTLText() {
        return isRTLText;
    }

    public String loadText(String fileName, int textID, int langID) {
        String text;
        try {
            if (langID == 0) {
                isRTLText = false;
            } else {
                isRTLText = true;
            }

            InputStream is = new ByteArrayInputStream(GTantra.getFileByteData(fileName, GameActivity.getInstance()));
            DataInputStream dis = new DataInputStream(is);

            tmpData = new byte[2];
            textReaderBuffer = new StringBuffer();

            // Header integers are little-endian: one byte holds the language count, then two bytes
            // hold the text count.
            byte totalLanguages = (byte) read(dis, 1);
            short totalTextIds = (short) read(dis, 2);
            if (totalLanguages == 0 || totalTextIds == 0) {
                throw new Exception("no languages or text id's are present in the file");
            }

            // Each language has a one-byte name length in bytes, and all the names follow after
            // all the lengths.
            byte[] repData = new byte[totalLanguages];
            int i;
            for (i = 0; i < totalLanguages; i++) {
                repData[i] = (byte) read(dis, 1);
            }

            String[] langRepresentations = new String[totalLanguages];
            for (i = 0; i < totalLanguages; i++) {
                langRepresentations[i] = readString(dis, repData[i] & 0xFF);
            }
            byte langIndex = (byte) langID;

            // Eight bytes per language give where that language's strings start, counted from the
            // end of the length tables.
            long[] languageOffsets = new long[totalLanguages];
            for (i = 0; i < totalLanguages; i++) {
                languageOffsets[i] = read(dis);
            }


            if (langIndex != 0) {
                // Length tables are language-major, with totalTextIds two-byte entries each. With
                // 100 ids, language 2 skips 400 bytes to reach its own table.
                dis.skip(langIndex * totalTextIds * 2);
            }

            short[] textLengths = new short[totalTextIds];

            for (i = 0; i < totalTextIds; i++) {
                textLengths[i] = (short) read(dis, 2);

            }

            // Skips the tables after this one. With 3 languages and 100 ids, language 1 gives 600
            // - 200 - 200 = 200 bytes, while the last language gives 0 and nothing is skipped.
            int bytesToSkip = totalTextIds * totalLanguages * 2
                    - langIndex * totalTextIds * 2
                    - totalTextIds * 2;

            if (bytesToSkip > 0) {
                dis.skip(bytesToSkip);
            }

            if (languageOffsets[langIndex] > 0) {
                dis.skip(languageOffsets[langIndex]);
            }

            // Strings are stored back to back, so reaching textID means skipping the byte lengths
            // of every lower id.
            for (i = 0; i < textID; i++) {
                dis.skip(textLengths[i]);
            }

            // The mask reads the length as unsigned, so lengths above 32767 stored in the short do
            // not turn negative.
            text = readString(dis, textLengths[textID] & 0xFFFF);
            try {
                dis.close();
                is.close();
            } catch (Exception e) {
            }

            textReaderBuffer = null;
            tmpData = null;
        } catch (Exception e) {
            e.printStackTrace();
            text = "Error while loading text";
        }
        return text;
    }

    /**
     * textHolderVector is only appended to, so callers who want index equal to id must pass it
     * empty. On error it keeps whatever was added before the failure.
     */
    public void loadText(Vector textHolderVector, String fileName, int langID) {
        try {
            if (langID == 0) {
                isRTLText = false;
            } else {
                isRTLText = true;
            }
            byte[] data = GTantra.getFileByteData(fileName, GameActivity.getInstance());
            InputStream is = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(is);

            tmpData = new byte[2];
            textReaderBuffer = new StringBuffer();
            byte totalLanguages = (byte) read(dis, 1);
            short totalTextIds = (short) read(dis, 2);
            if (totalLanguages == 0 || totalTextIds == 0) {
                throw new Exception("no languages or text id's are present in the file");
            }
            byte[] repData = new byte[totalLanguages];
            int i;
            for (i = 0; i < totalLanguages; i++) {
                repData[i] = (byte) read(dis, 1);
            }
            String[] langRepresentations = new String[totalLanguages];
            for (i = 0; i < totalLanguages; i++) {
                langRepresentations[i] = readString(dis, repData[i] & 0xFF);
            }
            byte langIndex = (byte) langID;
            long[] languageOffsets = new long[totalLanguages];
            for (i = 0; i < totalLanguages; i++) {
                languageOffsets[i] = read(dis);
            }
            if (langIndex != 0) {
                dis.skip(langIndex * totalTextIds * 2);
            }
            short[] textLengths = new short[totalTextIds];
            for (i = 0; i < totalTextIds; i++) {
                textLengths[i] = (short) read(dis, 2);
            }
            int bytesToSkip = totalTextIds * totalLanguages * 2
                    - langIndex * totalTextIds * 2
                    - totalTextIds * 2;
            if (bytesToSkip > 0) {
                dis.skip(bytesToSkip);
            }
            if (languageOffsets[langIndex] > 0) {
                dis.skip(languageOffsets[langIndex]);
            }
            // Appends in id order, which lets the AllLangText constants index the vector.
            for (i = 0; i < totalTextIds; i++) {
                textHolderVector.addElement(readString(dis, textLengths[i] & 0xFFFF));
            }
            is.close();
            dis.close();
            textReaderBuffer = null;
            tmpData = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive lookup of a language name; returns -1 for null, empty or no match.
     */
    private int getLanguageIndex(String[] langArray, String langText) {
        if (langText == null || langText.length() == 0) {
            return -1;
        } else {
            for (int i = 0; i < langArray.length; i++) {
                if (langText.toLowerCase().equals(langArray[i].toLowerCase())) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Reads little-endian 16-bit characters; length is in bytes
    private String readString(DataInputStream is, int givenLenght)
            throws Exception {
        // Clears the shared buffer because it is reused for each string.
        if (textReaderBuffer.length() > 0) {
            textReaderBuffer.delete(0, textReaderBuffer.length());
        }
        // Each pass takes one byte pair, so bytes 0x34 0x12 give char 0x1234. An odd length reads
        // one byte past it: a length of 5 reads three pairs.
        for (int i = 0; i < givenLenght; i += 2) {
            is.read(tmpData);
            textReaderBuffer.append((char) (((tmpData[1] & 0xFF) << 8) + ((tmpData[0] & 0xFF))));
        }
        return textReaderBuffer.toString();
    }

    /**
     * The same case-insensitive search as getLanguageIndex but without the null check, so a null
     * rowItem throws.
     */
    public int getItemIndex(String[] stringList, String rowItem) {
        for (int i = 0; i < stringList.length; i++) {
            if (stringList[i].toLowerCase().equals(rowItem.toLowerCase())) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Low byte first: bytes 0x10 then 0x02 give 0x0210 = 528.
     */
    private int read(InputStream is, int bytes) throws Exception {
        int temp = 0;
        for (int i = 0; i < bytes; i++) {
            temp += ((is.read() & 0xFF) << (i * 8));
        }
        return temp;
    }

    /**
     * Reads eight bytes, low byte first, for the language offsets.
     */
    private long read(InputStream is) throws Exception {
        long temp = 0;
        for (int i = 0; i < 8; i++) {
            temp += ((is.read() & 0xFF) << (i * 8));
        }
        return temp;
    }

}
