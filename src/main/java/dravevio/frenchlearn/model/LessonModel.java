package dravevio.frenchlearn.model;

/**
 * Holds one word of a lesson: its Arabic text, its French text (in en) and the id that names its
 * audio clips.
 */
public class LessonModel {
    public String ar, en;
    public int id;

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }
}
