/*
 * Stores one row per news entry through Sugar ORM, holding a news id, three sequence numbers, a
 * timestamp and a read flag. Inheriting SugarRecord gives it save, find and delete operations
 * backed by a table built from these fields.
 */
package com.fenletor.kabu.restful_web_api.models.news_counter_folder;

import com.orm.SugarRecord;

public class NewsCounterSorter extends SugarRecord {

    int news_id;
    int seqOne;
    int seqTwo;
    int seqThree;
    /**
     * A long, so it can hold values beyond the int range.
     */
    long timeStamp;
    boolean isRead;

    /**
     * Sugar ORM needs a no-argument constructor to create instances when it loads rows.
     */
    public NewsCounterSorter() {
    }

    public NewsCounterSorter(int news_id, int seqOne, int seqTwo, int seqThree, long timeStamp, boolean isRead) {
        this.news_id = news_id;
        this.seqOne = seqOne;
        this.seqTwo = seqTwo;
        this.seqThree = seqThree;
        this.timeStamp = timeStamp;
        this.isRead = isRead;
    }

    public int getNews_id() {
        return news_id;
    }

    public int getSeqOne() {
        return seqOne;
    }

    public int getSeqTwo() {
        return seqTwo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * The boolean is read through isRead and written through setRead, following the bean naming
     * for booleans.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public void setSeqOne(int seqOne) {
        this.seqOne = seqOne;
    }

    public void setSeqTwo(int seqTwo) {
        this.seqTwo = seqTwo;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getSeqThree() {
        return seqThree;
    }

    public void setSeqThree(int seqThree) {
        this.seqThree = seqThree;
    }

}
