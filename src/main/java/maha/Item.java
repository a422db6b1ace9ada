package maha;

/**
 * Element of SessionCache's lists; nothing reads its members.
 */
public class Item {
}
