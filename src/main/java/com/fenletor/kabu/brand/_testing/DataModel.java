package com.fenletor.kabu.brand._testing;

/**
 * One row of CustomAdapter: a name, a type and a version number.
 */
public class DataModel {

    private final String name;
    private final String type;
    private final String version_number;

    public DataModel(String name, String type, String version_number) {
        this.name = name;
        this.type = type;
        this.version_number = version_number;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVersion_number() {
        return version_number;
    }
}
