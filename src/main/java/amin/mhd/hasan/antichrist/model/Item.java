package amin.mhd.hasan.antichrist.model;

/**
 * One row of the items table, in the order of its columns: id, title, text, description, position
 * and progress.
 */
public class Item {

    private int id;
    private String title;
    private String text;
    private String description;
    private int position;
    private float progress;

    public Item(int id, String title, String text, String description, int position, float progress) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.description = description;
        this.position = position;
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    public float getProgress() {
        return progress;
    }
}
