/*
 * Plain data holder for one album: its id, name, cover image reference and item count.
 */
package com.ixmetec.ui;

public class Album {
    public String id;
    public String name;

    public long coverId;
    public String coverPath;

    public int count;

    public Album(){}

    public Album(String name){
        this.name = name;
    }
}
