/*
 * Picks random file names in the app's files directory, deletes earlier files and downloads images
 * into new ones. Subclasses supply the name prefix. generateFileNames builds size full paths that
 * differ from each other and from any bare names given through setSavedFilenames. saveBitmap takes
 * those full paths, downloads each URL with Picasso on a new thread and writes it as JPEG.
 * deleteFiles takes bare names and joins them with the files directory itself.
 */
package com.fenletor.kabu.restful_web_api.models.local;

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

public abstract class SaveBitmapWithPrefix {
    /**
     * Number of names generateFileNames returns; it must be at most 10000 minus the count of saved
     * names, or the retry loops never end.
     */
    private int size;
    /**
     * Bare names, prefix plus digits, compared against fileName before the directory is added.
     */
    private List<String> savedFilenames;

    public SaveBitmapWithPrefix(int size) {
        this.size = size;
    }

    public List<String> generateFileNames(Context context) {
        Random generator = new Random();
        List<String> listOfFullPathFileNames = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // With no saved names only the names already drawn in this call are avoided.
            if (savedFilenames == null || savedFilenames.size() <= 0) {
                int randomIndex = generator.nextInt(10000);
                // Pads the draw to seven digits, so 42 becomes 0000042 and a prefix p gives
                // p0000042; only 10000 values exist per prefix.
                String randomStr = String.format("%07d", randomIndex);
                String fileName = prefixOfFileName() + randomStr;
                String fullPath = context.getFilesDir() + "/" + fileName;
                if (listOfFullPathFileNames.contains(fullPath)) {
                    // Undoing the increment repeats this slot with a new draw instead of skipping
                    // it.
                    i--;
                    continue;
                }
                listOfFullPathFileNames.add(fullPath);
                continue;
            }
            // regenerate until the name differs from every saved file name
            main:
            while (true) {
                int randomIndex = generator.nextInt(10000);
                String randomStr = String.format("%07d", randomIndex);
                String fileName = prefixOfFileName() + randomStr;
                // Checks the bare name against the saved names; a clash jumps back to main and
                // draws again.
                for (String savedFileName : savedFilenames) {
                    if (fileName.equals(savedFileName)) {
                        continue main;
                    }
                }
                String fullPath = context.getFilesDir() + "/" + fileName;
                if (listOfFullPathFileNames.contains(fullPath)) {
                    continue main;
                }
                listOfFullPathFileNames.add(fullPath);
                break main;
            }
        }
        return listOfFullPathFileNames;
    }

    /**
     * Expects bare names; files that no longer exist are skipped, and a null list throws
     * NullPointerException.
     */
    public void deleteFiles(Context context, List<String> previousFileNames) {
        for (String fileName : previousFileNames) {
            File previousFile = new File(context.getFilesDir() + "/" + fileName);
            if (previousFile.exists()) {
                previousFile.delete();
                Log.d("delete file", "successfully");
            }
        }
    }

    /**
     * Returns at once while a new thread does the work, since Picasso's blocking get must not run
     * on the main thread. The lists are read later from that thread, and fileNames must hold full
     * paths and be at least as long as imageUrls.
     */
    public void saveBitmap(Context context, List<String> imageUrls, List<String> fileNames) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int imageIndex = 0; imageIndex < imageUrls.size(); imageIndex++) {
                    String imageUrl = imageUrls.get(imageIndex);
                    String fileName = fileNames.get(imageIndex);
                    FileOutputStream fos = null;
                    try {
                        Bitmap bitmap = Picasso.get().load(imageUrl).get();
                        Log.d("getFilesDir()", "dir: " + context.getFilesDir());
                        File file = new File(fileName);
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        Log.d("write object", "write object to file successfully");
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();
    }

    protected abstract String prefixOfFileName();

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
