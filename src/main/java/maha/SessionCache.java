/*
 * Process-wide holder of two ArrayList<Item> references, items and entries, reached through
 * getInstance; the setters store the caller's list itself, so later changes to that list show
 * here.
 */
package maha;

import java.util.ArrayList;

public class   SessionCache {

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public  ArrayList<Item> getEntries() {
        return entries;
    }

    public  void setEntries(ArrayList<Item> entries) {
        this.entries = entries;
    }

    public  ArrayList<Item> items;
    public  ArrayList<Item> entries;

    /**
     * Created when the class loads; getInstance only rebuilds it if this public field has been set
     * to null.
     */
    public static SessionCache instance= new SessionCache();

    public static SessionCache getInstance(){
        if(instance == null){
            instance = new SessionCache();
        }
        return instance;
    }


}
