/*
 * JPA static metamodel for CaptchaDO: the provider fills the typed attribute handles at startup,
 * and the string constants give the same attribute names for criteria queries.
 */
package com.dralevel.vr.data.captcha;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CaptchaDO.class)
public abstract class CaptchaDO_ {

	public static volatile SingularAttribute<CaptchaDO, String> answer;
	public static volatile SingularAttribute<CaptchaDO, Long> id;
	public static volatile SingularAttribute<CaptchaDO, Long> ts;

	public static final String ANSWER = "answer";
	public static final String ID = "id";
	public static final String TS = "ts";

}
