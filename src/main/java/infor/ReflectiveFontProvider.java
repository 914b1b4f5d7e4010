/*
 * Builds Typeface objects from font resources or font files by filling a hidden platform
 * font-family object through reflection. The static block resolves the class, its constructor, its
 * add method and Typeface's family factory once. addFontToFamily and createTypeface wrap those
 * calls and turn reflection failures into false or null. Both create methods build one family, add
 * each font as a byte buffer and return null at the first font that cannot be loaded or added.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class ReflectiveFontProvider extends FontFileLoader {
	public static final Constructor<?> familyConstructor;
	public static final Class<?> fontFamilyClass;
	public static final Method addWeightStyleMethod;
	public static final Method createFromFamiliesMethod;

	// android.graphics.FontFamily is hidden, so it is reached by reflection; all stay null if any lookup fails
	static {
		Constructor<?> constructor = null;
		Class<?> familyClass;
		Method addMethod;
		Method createMethod;
		try {
			familyClass = Class.forName("android.graphics.FontFamily");
			Constructor<?> foundConstructor = familyClass.getConstructor();
			addMethod = familyClass.getMethod("addFontWeightStyle", java.nio.ByteBuffer.class, int.class, List.class, int.class, boolean.class);
			// A one-element array of the hidden type supplies the FontFamily[] class needed to
			// look up the factory method.
			Object emptyArray = Array.newInstance(familyClass, 1);
			createMethod = Typeface.class.getMethod("createFromFamiliesWithDefault",
					emptyArray.getClass());
			constructor = foundConstructor;
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			familyClass = null;
			createMethod = null;
			addMethod = null;
		}
		familyConstructor = constructor;
		fontFamilyClass = familyClass;
		addWeightStyleMethod = addMethod;
		createFromFamiliesMethod = createMethod;
	}

	public static boolean addFontToFamily(Object obj, ByteBuffer buffer, int i, int i2, boolean z) {
		try {
			// The List argument is passed as null, and reflection errors become false so the
			// caller abandons the family.
			return (Boolean) addWeightStyleMethod.invoke(obj, buffer, i, null, i2, z);
		} catch (IllegalAccessException | InvocationTargetException e) {
			return false;
		}
	}

	public static Typeface createTypeface(Object obj) {
		try {
			// The factory takes an array of families, so the single family is wrapped in a
			// one-element array.
			final Object families = Array.newInstance(fontFamilyClass, 1);
			Array.set(families, 0, obj);
			return (Typeface) createFromFamiliesMethod.invoke(null, families);
		} catch (IllegalAccessException | InvocationTargetException e) {
			return null;
		}
	}

	@Override
	public Typeface createFromFontFamily(Context context, FontXmlParser.FontFamilyFiles fontFamilyFiles, Resources resources, int i) {
		Object familyObject = null;
		try {
			familyObject = familyConstructor.newInstance();
		} catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
		}
		if (familyObject == null) {
			return null;
		}
		for (FontXmlParser.FontFile fontFile : fontFamilyFiles.mFonts) {
			int resourceId = fontFile.mResourceId;
			// Each resource is copied to a temp file so it can be memory-mapped; a null temp file
			// leaves buffer null, and the whole call returns null.
			File tmpFile = TypefaceCompatUtil.getTempFile(context);
			MappedByteBuffer buffer = null;
			if (tmpFile != null) {
				try {
					if (TypefaceCompatUtil.copyToFile(tmpFile, resources, resourceId)) {
						try (FileInputStream stream = new FileInputStream(tmpFile)) {
							FileChannel channel = stream.getChannel();
							long size = channel.size();
							buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
						} catch (IOException e) {
							buffer = null;
						}
					}
				} finally {
					// Deletes the temp file whether or not copying and mapping succeeded.
					tmpFile.delete();
				}
			}
			if (buffer == null) {
				return null;
			}
			if (!addFontToFamily(familyObject, buffer, fontFile.mTtcIndex,
					fontFile.mWeight, fontFile.mItalic)) {
				return null;
			}
		}
		return createTypeface(familyObject);
	}

	@Override
	public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontFileResource[] fontFileResources, int i) {
		Object familyObject = null;
		try {
			familyObject = familyConstructor.newInstance();
		} catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
		}
		if (familyObject == null) {
			return null;
		}
		// Holds one mapping per URI, so entries sharing a file, such as several ttcIndex faces of
		// one collection, map it only once.
		final SimpleArrayMap bufferCache = new SimpleArrayMap<>();
		for (FontFileResource fontFileResource : fontFileResources) {
			Uri uri = fontFileResource.uri;
			ByteBuffer buffer = (ByteBuffer) bufferCache.get(uri);
			if (buffer == null) {
				buffer = TypefaceCompatUtil.mmap(
						context, cancellationSignal, uri);
				bufferCache.put(uri, buffer);
			}
			// A failed mapping is stored as null, but the method already returns null the first
			// time it meets it.
			if (buffer == null) {
				return null;
			}
			if (!addFontToFamily(familyObject, buffer,
					fontFileResource.ttcIndex,
					fontFileResource.weight,
					fontFileResource.italic)) {
				return null;
			}
		}
		Typeface typeface = createTypeface(familyObject);
		if (typeface == null) {
			return null;
		}
		// Applies the requested style i to the family's default face.
		return Typeface.create(typeface, i);
	}
}
