/*
 * A circular doubly linked list built around a sentinel head node, where each node holds a key and
 * a list of values. toString walks the ring from head.next back to head and prints each key with
 * the size of its value list.
 */
package app.bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends Poolable, V> {
    public final Node<K, V> head = new Node<>();
    public final HashMap nodeIndex = new HashMap();

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("GroupedLinkedMap( ");
        Node<K, V> node = this.head;
        Node<K, V> node2 = node.next;
        boolean z2 = false;
        // The walk ends when it wraps back to the sentinel. In an empty ring head.next is head, so
        // the loop body never runs.
        while (!node2.equals(node)) {
            z2 = true;
            sb2.append('{');
            sb2.append(node2.key);
            sb2.append(':');
            ArrayList<V> arrayList = node2.values;
            sb2.append(arrayList != null ? arrayList.size() : 0);
            sb2.append("}, ");
            node2 = node2.next;
        }
        if (z2) {
            // This strips the trailing ", " left by the last entry, giving for example
            // "GroupedLinkedMap( {k:2} )". It only runs when at least one entry was appended.
            sb2.delete(sb2.length() - 2, sb2.length());
        }
        sb2.append(" )");
        return sb2.toString();
    }

    public static final class Node<K, V> {
        public final K key;
        /**
         * A new node links to itself in both directions, so a lone sentinel already forms a valid
         * empty ring.
         */
        public Node<K, V> next = this;
        public Node<K, V> prev = this;
        public ArrayList<V> values;

        public Node() {
            this(null);
        }

        public Node(SizeConfigStrategy.Key key) {
            this.key = (K) key;
        }
    }
}
