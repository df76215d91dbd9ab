// Stand-in for RxEasyHttp's GsonDiskConverter (named unnamed.JsonConverter in this code), which no registry here
// serves: reads an answer's text, fresh or stored, into the type asked for, through Gson.
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonConverter {
    private final Gson gson;

    public JsonConverter() {
        this(new Gson());
    }

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    public <T> T read(String text, Type type) {
        return gson.fromJson(text, type);
    }
}
