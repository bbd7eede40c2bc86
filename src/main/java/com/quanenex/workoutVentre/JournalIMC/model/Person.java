package com.quanenex.workoutVentre.JournalIMC.model;

/**
 * One row of the weight journal. For a weight record, name holds the comment, age the weight
 * label (e.g. "72.5 kg"), occupation the date logged and image "-".
 */
public class Person {

    private long id;
    private String name;
    private String age;
    private String occupation;
    private String image;

    public Person(String name, String age, String occupation, String image) {
        this.name = name;
        this.age = age;
        this.occupation = occupation;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getImage() {
        return image;
    }
}
