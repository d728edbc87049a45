/*
 * Holds one category's display name, drawable resource id and count text for the category grid.
 */
package dravevio.frenchlearn.model;

public class CategoryModel {
    private String Name,counter,ID;
    private int image;

    /**
     * Both constructors set the same three fields and differ only in parameter order; neither sets
     * ID, which stays null until setID is called.
     */
    public CategoryModel(String name, int image, String counter) {
        this.counter = counter;
        this.image = image;
        Name = name;
    }

    public CategoryModel(String name, String counter, int image) {
        this.counter = counter;
        this.image = image;
        this.Name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
