// Stand-in for the Kawa runtime: where written values go.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
