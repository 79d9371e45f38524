package retrofit2;

/**
 * The envelope of the server's replies: code 200 is success (201 an empty page), message says why
 * otherwise, data is the payload. Public fields, so fastjson fills them and subscribers read them.
 */
public class Resp<T> {

    public int code;
    public String message;
    public T data;

    /** For fastjson. */
    public Resp() {
    }

    public Resp(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
