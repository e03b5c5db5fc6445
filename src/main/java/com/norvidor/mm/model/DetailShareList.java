/*
 * Serializable wrapper around one List of GameDetailShare; the getter returns the stored list
 * itself, which is null until set.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.List;

public class DetailShareList implements Serializable {

    private static final long serialVersionUID = -3292233164285946020L;

    private List<GameDetailShare> sharelist;

    public List<GameDetailShare> getSharelist() {
        return sharelist;
    }

    public void setSharelist(List<GameDetailShare> sharelist) {
        this.sharelist = sharelist;
    }
}
