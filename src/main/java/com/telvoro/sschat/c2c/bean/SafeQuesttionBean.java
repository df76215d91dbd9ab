/*
 * Holds three separate lists of QuestionBean entries named one, two and three. Each is set and
 * read through its own accessor, and toString prints all three.
 */
package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class SafeQuesttionBean implements Serializable {

    private List<QuestionBean> question_one;
    private List<QuestionBean> question_two;
    private List<QuestionBean> question_three;

    public List<QuestionBean> getQuestion_one() {
        return question_one;
    }

    public List<QuestionBean> getQuestion_three() {
        return question_three;
    }

    public List<QuestionBean> getQuestion_two() {
        return question_two;
    }

    public void setQuestion_one(List<QuestionBean> question_one) {
        this.question_one = question_one;
    }

    public void setQuestion_three(List<QuestionBean> question_three) {
        this.question_three = question_three;
    }

    public void setQuestion_two(List<QuestionBean> question_two) {
        this.question_two = question_two;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so an unset list shows as null; a fresh
        // instance prints SafeQuesttionBean{question_one=null, question_two=null,
        // question_three=null}.
        return "SafeQuesttionBean{" +
                "question_one=" + question_one +
                ", question_two=" + question_two +
                ", question_three=" + question_three +
                '}';
    }
}
