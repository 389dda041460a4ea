/*
 * Plain data holder for one row, used both for categories (with Pages) and for sentences (with a
 * bookmark flag and a source table). Each constructor chains down to the two-argument one, so any
 * field a constructor doesn't take stays null, or 0 for BookMarks.
 */
package android.kaden.crazyenglish;

public class Sentence {
    public String RowId;
    public String Chinese;
    public String English;
    public String Pages;
    public int BookMarks;
    public String TableName;

    public Sentence(String rowId, String chinese, String english, String pages) {
        this(rowId, chinese, english);
        Pages = pages;
    }

    public Sentence(String rowId, String chinese, String english, int bookMarks) {
        this(rowId, chinese, english);
        BookMarks = bookMarks;
    }

    public Sentence(String rowId, String chinese, String english, int bookMarks, String tableName) {
        this(rowId, chinese, english, bookMarks);
        TableName = tableName;
    }

    public Sentence(String rowId, String chinese, String english) {
        this(chinese, english);
        RowId = rowId;
    }

    public Sentence(String chinese, String english) {
        Chinese = chinese;
        English = english;
    }
}
