/*
 * Base for an exercise with name and animation ids and one tension per difficulty; subclasses
 * format that tension.
 */
package com.pelnoza.avocado.model.workouts;

public abstract class Exercise {
    private int name;
    private int animation;
    private int[] tensions;

    public Exercise withName(int name) {
        this.name = name;
        return this;
    }

    public Exercise withAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    public Exercise withTensions(int... tensions) {
        this.tensions = tensions;
        return this;
    }

    public int getName() {
        return name;
    }

    public int getAnimation() {
        return animation;
    }

    /**
     * Picks the tension for the Lesson singleton's current difficulty: withTensions(10, 15, 20) at
     * difficulty 1 gives 15.
     */
    public int getTension() {
        return tensions[Lesson.get().getDifficulty()];
    }

    public abstract String getDetailsPreview();

    public abstract String getDetailsRuntime();
}
