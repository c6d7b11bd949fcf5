/*
 * Holds the key that SpringContextUtil.getInstance() uses when no context key is given.
 */
package com.norteria.athena.utils.spring;

public interface ISpringContextConstants {
    public static final String DEFAULT_CONTEXT_KEY = "DEFAULT";
}
