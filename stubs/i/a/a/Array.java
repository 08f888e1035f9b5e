package i.a.a;

import java.util.ArrayList;

/**
 * Stand-in for the engine's Array: field b is the size.
 */
public class Array<T> {

    private final ArrayList<T> items = new ArrayList<>();
    public int b;

    public void add(T item) {
        items.add(item);
        b = items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    public T first() {
        return items.get(0);
    }
}
