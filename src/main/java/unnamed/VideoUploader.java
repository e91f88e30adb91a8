package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.mobile.bizo.common.AppLibraryApp;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;

public final class VideoUploader extends AsyncTask {
    public String fileName;
    public String sourcePath;
    public int uploadIndex;
    public Context context;

    public final File uploadedFile() {
        return new File(context.getFilesDir(), "uploadedFile" + uploadIndex);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Context context = this.context;
        if (uploadedFile().exists()) {
            Logger3.logDebug("test", "copy already exists, aborting");
            return null;
        }
        try {
            StorageUtils.copyStream(context.getContentResolver().openInputStream(Uri.fromFile(new File(sourcePath))),
                    new FileOutputStream(uploadedFile()));
        } catch (Exception e) {
            Logger3.logError("test", "copy exception", e);
            return null;
        }

        HttpURLConnection connection = null;
        FileInputStream inputStream = null;
        try {
            File uploadedFile = uploadedFile();
            int bufferSize;
            int bytesRead;
            int maxBufferSize = 1048576;
            String idHash;
            String idom;
            String value;
            String userId;
            inputStream = new FileInputStream(uploadedFile);

            int available = inputStream.available();
            bufferSize = Math.min(available, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            String name = URLEncoder.encode(fileName, "UTF-8");
            String model;
            if (!TextUtils.isEmpty(Build.MODEL)) {
                model = Build.MODEL.toUpperCase(Locale.US);
            } else {
                model = "UNKNOWN";
            }
            idom = fileName + model + available;
            String idHashSeed = "HASH_SALT_PREFIX";
            idHash = Logger3.computeHash(idHashSeed + idom + "HASH_SALT_SUFFIX");

            value = URLEncoder.encode(model, "UTF-8");
            SharedPreferences sp = context.getSharedPreferences("UsagePreferences", Context.MODE_PRIVATE);
            userId = sp.getString("crashlyticsUserId", "");
            if (TextUtils.isEmpty(userId)) {
                userId = "user" + UUID.randomUUID();
                sp.edit().putString("crashlyticsUserId", userId).apply();
            }


            final URL url = new URL("https://"
                    + AppLibraryApp.HOMECLOUD_IP
                    + "/cgi/ReverseDebug/addVideo" + uploadIndex
                    + ".py?name=" + name + "&model=" + value
                    + "&size=" + available
                    + "&id=" + userId
                    + "&hash=" + idHash);

            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(available);
            connection.setRequestMethod("POST");

            DataOutputStream dos = null;
            try {
                dos = new DataOutputStream(connection.getOutputStream());

                // read file and write it into the request body
                bytesRead = inputStream.read(buffer, 0, bufferSize);

                while (bytesRead > 0) {
                    dos.write(buffer, 0, bufferSize);
                    bufferSize = Math.min(inputStream.available(), maxBufferSize);
                    bytesRead = inputStream.read(buffer, 0, bufferSize);
                }

                dos.flush();
            } finally {
                try {
                    dos.close();
                } catch (Exception ignored) {
                }
            }


            StringBuilder responseBuilder = new StringBuilder();
            BufferedReader reader = null;
            String response;
            try {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                boolean first = true;
                while ((line = reader.readLine()) != null) {
                    if(first) {
                        first = false;
                    } else {
                        responseBuilder.append("\n");
                    }
                    responseBuilder.append(line);
                }
                response = responseBuilder.toString();
            } finally {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            Logger3.logInfo("test", "response=" + response);
            "ok".equalsIgnoreCase(response);
        } catch (Throwable t) {
            Logger3.logError("test", "Error while uploading file", t);
        } finally {
            try {
                connection.disconnect();
            } catch (Exception ignored) {
            }
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
        uploadedFile().delete();
        return null;
    }
}
