/*
 * JSON form of a level and its saved progress, mapped by Jackson with unknown properties ignored.
 * Across and down words sit under "words_hor" and "words_ver".
 */
package talnetia.crossword.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LevelData {
    @JsonProperty("name")
    public String name;

    @JsonProperty("words_hor")
    public WordData[] across;

    @JsonProperty("words_ver")
    public WordData[] down;

    @JsonProperty("seconds")
    public long seconds;

    @JsonProperty("hints")
    public int hintsUsed;

    @JsonProperty("solvedCount")
    public int solvedCount;

    /**
     * Written by Level.toLevelData but not read by the Level constructor.
     */
    @JsonProperty("percentage")
    public int percentage;

    @JsonProperty("isNew")
    public boolean isNew = false;

    @JsonProperty("isSolved")
    public boolean isSolved;

    public transient String file;
}
