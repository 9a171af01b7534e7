/*
 * JPA entity for one issued captcha: the expected answer and its issue time (ts). Captcha handling
 * can look a row up by id to compare a user's answer with the stored one and judge its age by ts.
 * Identity rests on the generated id alone.
 */
package com.dralevel.vr.data.captcha;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Captcha Data Object class: the answer of an issued captcha and when it was issued (epoch seconds)
 */
@Entity
@Table(name = "captcha")
public class CaptchaDO {

    /**
     * The database assigns the id on save, so a new entity has a null id until it is persisted.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(name = "answer", nullable = false)
    private String answer;

    @Column(name = "ts", nullable = false)
    private Long ts;

    /**
     * Two entities are equal when their ids are equal; answer and ts play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CaptchaDO captchaDO = (CaptchaDO) o;
        return Objects.equals(id, captchaDO.id);
    }

    @Override
    public int hashCode() {
        // Uses only the id, like equals, and returns 0 while the id is null.
        return id != null ? id.hashCode() : 0;
    }

    public Long getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public Long getTs() {
        return ts;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }
}
