/*
 * Saves one object of type T as a JSON file in the app's external files directory and loads it
 * back, using Gson. Subclasses fix T in their extends clause and return the file name from
 * getFileName. Saving runs convertObjectToJsonString then writeJsonStringToFile; loading runs
 * readJsonStringFromFile then getObjectFromJson, and the two chainable steps return this. The
 * fields jsonString, file and t carry state between those calls, so each instance handles one file
 * and one object.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class FileStorageOfJson<T> {

    Context context;
    /**
     * Holds the last text made by convertObjectToJsonString or read by readJsonStringFromFile; it
     * is null until one of them runs.
     */
    String jsonString;
    /**
     * Null when no external files directory is available, which makes writeJsonStringToFile do
     * nothing and deleteFile return true.
     */
    File file;
    /**
     * Cached object; once set, getObjectFromJson returns it without parsing jsonString.
     */
    T t;

    /**
     * getFileName is virtual, so calling it here from the constructor uses the subclass's name;
     * subclasses only return a constant, which is ready before their constructor runs.
     */
    void createFile() {
        try {
            file = new File(
                    context.getExternalFilesDir("").toString()
                            + "/"
                            + getFileName()
            );
        } catch (NullPointerException e){
            file = null;
        }
    }

    public FileStorageOfJson(Context context) {
        this.context = context;
        createFile();
    }
    public FileStorageOfJson(Context context, T t) {
        this.context = context;
        createFile();
        this.t = t;
    }

    public T getObjectFromJson() {
        // Works only on a subclass that names T concretely, because parsing uses the superclass's
        // type argument; a null jsonString gives null.
        if (t==null ) {
            // The stored type is the generic argument given by the concrete subclass
            Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Gson g = new Gson();
            t = g.fromJson(jsonString, type);
        }
        return this.t;
    }

    public FileStorageOfJson<T>  convertObjectToJsonString () {
        Gson g = new Gson();
        this.jsonString = g.toJson(this.t);
        return this;
    }

    public void writeJsonStringToFile()
    {
        if (file==null) {
            return;
        }
        try
        {
            if (file.exists()) {
                file.delete();
            }
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            try {
                outputStreamWriter.write(jsonString);
            } finally {
                outputStreamWriter.close();
            }
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
    public FileStorageOfJson<T> readJsonStringFromFile () {
        try {

            File jsonDirFile = context.getExternalFilesDir("");
            if (jsonDirFile == null) {
                this.jsonString = "";
                return this;
            }
            String jsonDir = jsonDirFile.toString();
            String jsonFileName = getFileName();
            this.file = new File(jsonDir + "/" + jsonFileName);
            if (this.file == null) {

                return this;
            }
            InputStream inputStream = new FileInputStream(file);
            try {

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // Gson escapes line breaks inside strings, so joining lines without separators
                // keeps JSON that this class wrote intact.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                this.jsonString = stringBuilder.toString();
            } finally {
                inputStream.close();
            }

        } catch (FileNotFoundException e) {
            this.jsonString = "";
            e.printStackTrace();
        } catch (IOException e) {
            this.jsonString = "";
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Also returns true when the file never existed, or when there is no storage for it.
     */
    public boolean deleteFile() {
        if (file == null) {
            return true;
        }
        this.file.delete();
        return !this.file.exists();
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setObject (T t) {
        this.t = t;
    }

    public T getObject() {
        return this.t;
    }

    protected String getFileName() {
        return "jons";
    }
}
