// Stand-in for FileDownloader's OkHttp connection (cn.dreamtobe.filedownloader.OkHttp3Connection), which no
// registry here serves: FileDownloader (com.liulishuo.filedownloader) fetches through OkHttp with it.
// Creator is its connection creator; customize() gives the OkHttpClient.Builder to adjust.
package cn.dreamtobe.filedownloader;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * execute() builds the request from the added headers and method and runs it synchronously; until
 * then, and after ending(), response getters give null or throw. Creator builds one shared client
 * from customize() on its first create(), so later builder changes are ignored.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    private final OkHttpClient client;
    private final Request.Builder builder;
    private Request request;
    private Response response;

    OkHttp3Connection(String url, OkHttpClient client) {
        this.client = client;
        this.builder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        builder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null || response.body() == null) throw new IOException("no response body");
        return response.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        return (request != null ? request : builder.build()).headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        builder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        request = builder.build();
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) throw new IllegalStateException("execute() was not called");
        return response.code();
    }

    @Override
    public void ending() {
        if (response != null && response.body() != null) response.body().close();
        response = null;
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private OkHttpClient.Builder clientBuilder;
        private OkHttpClient client;

        /** The builder of the OkHttpClient that the connections share; adjust it before the first download. */
        public OkHttpClient.Builder customize() {
            if (clientBuilder == null) clientBuilder = new OkHttpClient.Builder();
            return clientBuilder;
        }

        @Override
        public FileDownloadConnection create(String url) {
            if (client == null) client = customize().build();
            return new OkHttp3Connection(url, client);
        }
    }
}
