/*
 * Persists a list of splash bitmaps together with a ready flag by Java serialization to the file
 * named by the static fileName. writeToFile serializes the whole object, with writeObject turning
 * each bitmap into bytes; readFromFile reads it back through a stream that resolves only an
 * allowed set of classes, and readObject decodes the bytes into new bitmaps.
 */
package com.fenletor.kabu.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the splash bitmaps. The whole object is serialized to one file in the external
 * "splashImages" directory; Bitmap is not Serializable, so each image is written as PNG bytes.
 */
public class SplashImages implements Serializable {

    /**
     * Skipped by default serialization; writeObject and readObject carry it instead, and after a
     * read it is always a new ArrayList.
     */
    transient List<Bitmap> images;
    boolean ready = false;

    /**
     * Static, so it is not serialized and is shared by every instance; setFileName changes the
     * path used by both writeToFile and readFromFile.
     */
    static String fileName = "splashImagesFile";

    public SplashImages()
    {

    }

    /**
     * Does nothing while images is null. Any old file is deleted before writing, and I/O errors
     * are only printed, so a failed write can leave no file behind.
     */
    public void writeToFile(Context context)
    {
        if (images != null)
        {
            File file = new File(context.getExternalFilesDir("splashImages").toString() + "/" + fileName);
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = null;
            ObjectOutputStream objectOutputStream = null;

            try {
                out = new FileOutputStream(file);
                objectOutputStream = new ObjectOutputStream(out);
                objectOutputStream.writeObject(this);
                objectOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(out != null)
                {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if(objectOutputStream != null)
                {
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * After the default fields (only ready) come an int count and one byte array per image; two
     * images give ready, 2, bytes, bytes. readObject has to read in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(images.size());
        for (Bitmap image : images) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            out.writeObject(bytes.toByteArray());
        }
    }

    /**
     * Rebuilds images from the count and the arrays; an entry can be null where BitmapFactory
     * cannot decode the bytes.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int count = in.readInt();
        images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] bytes = (byte[]) in.readObject();
            images.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    /**
     * Returns null on any failure, including a missing file, a rejected class, or a top-level
     * object that is not a SplashImages; the exists check below only logs.
     */
    public static SplashImages readFromFile(Context context)
    {
        File file = new File(context.getExternalFilesDir("splashImages").toString() + "/" + fileName);
        if(file.exists())
        {
            Log.d("load\u00a0splash\u00a0images", "file exists");
        }

        FileInputStream fileIn = null;
        ObjectInputStream objectIn = null;

        try {
            fileIn = new FileInputStream(file);
            objectIn = new ObjectInputStream(fileIn) {
                // Checks each class named in the stream before it is used, so anything outside
                // isExpectedClass ends the read with InvalidClassException.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    Class<?> cls = super.resolveClass(desc);
                    if (!isExpectedClass(cls)) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in splash images file");
                    }
                    return cls;
                }
            };
            Log.d("load\u00a0splash\u00a0images", "read file");
            SplashImages loadSplashImages = (SplashImages) objectIn.readObject();

            return loadSplashImages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(fileIn != null)
            {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(objectIn != null)
            {
                try {
                    objectIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Array types are judged by their element type, so byte[] passes as the primitive byte. Apart
     * from primitives, Object, SplashImages and Bitmap, only collection classes whose names begin
     * with java.util. pass, such as ArrayList; that prefix also covers java.util.concurrent.
     */
    private static boolean isExpectedClass(Class<?> cls) {
        while (cls.isArray()) {
            cls = cls.getComponentType();
        }
        if (cls.isPrimitive() || cls == Object.class || cls == SplashImages.class || cls == Bitmap.class) {
            return true;
        }
        return Collection.class.isAssignableFrom(cls) && cls.getName().startsWith("java.util.");
    }

    public List<Bitmap> getImages() {
        return images;
    }

    public void setImages(List<Bitmap> images) {
        this.images = images;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static String getFileName() {
        return fileName;
    }

    public static void setFileName(String fileName) {
        SplashImages.fileName = fileName;
    }
}
