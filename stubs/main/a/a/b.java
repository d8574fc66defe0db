package a.a;

/**
 * Stand-in for the JSON library's exception, thrown when JSON text can't be read. Hands on to
 * org.json.
 */
public class b extends RuntimeException {
    public b(Throwable cause) {
        super(cause);
    }
}
