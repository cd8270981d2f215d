/*
 * Chooses random numbered file paths in the app files directory, downloads images into them with
 * Picasso, and deletes files by name. generateFileNames builds the paths first, optionally
 * avoiding names set through setSavedFilenames; saveBitmap then writes the image at urls[i] to the
 * path at fileNames[i] on a background thread.
 */
package com.fenletor.kabu.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SaveBitmap {

    /**
     * Bare seven-digit names to avoid; each drawn name is compared with these before the directory
     * is prepended.
     */
    private List<String> savedFilenames;
    private int size;

    public SaveBitmap(int size)
    {
        this.size = size;
    }

    /**
     * Returns exactly size distinct full paths under the app files directory. When savedFilenames
     * is null or empty, only the names already drawn in this call are excluded.
     */
    public List<String> generateFileNames(Context context)
    {
        Random rand = new Random();
        List<String> tempFileNames = new ArrayList<>();

        // Names come from 0..9999 padded to seven digits, so 42 gives "0000042"; size must not
        // exceed 10000 minus the excluded names, or no free name is left to draw and the retry
        // continues.
        for (int i = 0; i < size; i++) {
            if(savedFilenames != null && savedFilenames.size() > 0)
            {
                // retry until the random name is not among the saved ones
                while (true) {
                    String s = String.format("%07d", rand.nextInt(10000));
                    boolean duplicate = false;
                    for (String ss : savedFilenames) {
                        if (s.equals(ss)) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (!duplicate && !tempFileNames.contains(context.getFilesDir() + "/" + s)) {
                        tempFileNames.add(context.getFilesDir() + "/" + s);
                        break;
                    }
                }
            }
            else
            {
                String s = String.format("%07d", rand.nextInt(10000));
                if (tempFileNames.contains(context.getFilesDir() + "/" + s)) {
                    // Step back so the same slot is drawn again after clashing with a name already
                    // picked in this call.
                    i--;
                    continue;
                }
                tempFileNames.add(context.getFilesDir() + "/" + s);
            }
        }

        return tempFileNames;
    }

    /**
     * Each entry is resolved against the files directory, so it is read as a bare name; files that
     * do not exist are skipped without a log.
     */
    public void deleteFiles(Context context, List<String> fileNames)
    {
        for(String fileName : fileNames)
        {
            File file = new File(context.getFilesDir() + "/" + fileName);
            if (file.exists()) {
                file.delete();
                Log.d("delete file", "successfully");
            }
        }
    }

    /**
     * Returns at once while the downloads run in order on a new thread. fileNames needs at least
     * urls.size() entries, each used as a full path in the form generateFileNames returns.
     */
    public void saveBitmap(final Context context, final List<String> urls, final List<String> fileNames)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    String fileName = fileNames.get(i);

                    FileOutputStream fos = null;
                    try {
                        // Picasso's get() loads synchronously, which is why the loop runs off the
                        // calling thread.
                        Bitmap bitmap = Picasso.get().load(url).get();

                        Log.d("getFilesDir()", "dir: " + context.getFilesDir());

                        File file = new File(fileName);

                        // An existing file is kept by createNewFile and then truncated by the
                        // stream, so the image is always saved as JPEG at quality 100.
                        file.createNewFile();
                        fos = new FileOutputStream(file);

                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        Log.d("write object", "write object to file successfully");

                    } catch (IOException e) {
                        // A failure on one image is printed and the loop moves on to the next
                        // index.
                        e.printStackTrace();
                    } finally {
                        try {
                            if(fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public List<String> getSavedFilenames() {
        return savedFilenames;
    }

    public void setSavedFilenames(List<String> savedFilenames) {
        this.savedFilenames = savedFilenames;
    }

    public int getSize() {
        return size;
    }



}
