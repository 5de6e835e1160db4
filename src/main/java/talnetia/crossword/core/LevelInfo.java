/*
 * Summary of one level for a listing: name, file, progress counts and an image url, all fixed at
 * construction. Only the unlocked and solved-in-cloud flags can change afterwards. Builder
 * collects the same values and passes them to the constructor in build.
 */
package talnetia.crossword.core;

public class LevelInfo {
    public final int percentage, totalWords, solvedWords;
    public final String name, file, url;
    private boolean unlocked;
    private boolean solvedInCloud;

    /**
     * Three int parameters sit side by side, in the order percentage, total, solvedWords, so take
     * care to keep their order when calling.
     */
    public LevelInfo(String name, String file, int percentage, int total, int solvedWords, String url) {
        this.name = name;
        this.file = file;
        this.percentage = percentage;
        this.totalWords = total;
        this.solvedWords = solvedWords;
        this.url = url;
    }

    public boolean isSolvedInCloud() {
        return solvedInCloud;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setSolvedInCloud(boolean solvedInCloud) {
        this.solvedInCloud = solvedInCloud;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Fields left unset default to 0 or null. setImageUrl returns void, so unlike the other
     * setters it cannot be chained.
     */
    public static class Builder {
        public int percentage, totalWords, solvedWords;
        public String name, file;
        private String imageUrl;

        public LevelInfo build() {
            // imageUrl is passed as the url argument.
            return new LevelInfo(name, file, percentage, totalWords, solvedWords, imageUrl);
        }

        public String getFile() {
            return file;
        }

        public Builder setFile(String file) {
            this.file = file;
            return this;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPercentage(int percentage) {
            this.percentage = percentage;
            return this;
        }

        public Builder setSolvedWords(int solvedWords) {
            this.solvedWords = solvedWords;
            return this;
        }

        public Builder setTotalWords(int totalWords) {
            this.totalWords = totalWords;
            return this;
        }
    }
}
