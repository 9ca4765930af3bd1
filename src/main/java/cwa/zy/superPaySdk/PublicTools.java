/*
 * Saves and loads one byte record per name and index, each in a private app file named name_index;
 * for example, name "save" with index 2 uses the file save_2.
 */
package cwa.zy.superPaySdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 记录存储：每个名称与序号保存一条字节记录，存于应用的私有文件中
 */
public final class PublicTools {

	/**
	 * Gives null where no record was saved or it cannot be read.
	 */
	public static byte[] loadRecord(Context context, String name, int index) {
		try (InputStream in = context.openFileInput(name + "_" + index)) {
			return in.readAllBytes();
		} catch (IOException e) {
			// Also covers a missing file, since openFileInput throws FileNotFoundException, which
			// is an IOException.
			return null;
		}
	}

	public static void saveRecord(Context context, String name, int index, byte[] data) {
		// MODE_PRIVATE replaces any earlier record with the same name and index. A failed write is
		// printed, not thrown.
		try (OutputStream out = context.openFileOutput(name + "_" + index, Context.MODE_PRIVATE)) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
