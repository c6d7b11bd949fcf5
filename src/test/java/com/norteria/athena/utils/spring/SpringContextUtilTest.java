/*
 * Checks SpringContextUtil's keyed instances and its layering of several application contexts.
 * beansFile writes a temporary Spring XML file of String beans. Files and the class-path context
 * are then stacked under one key, and the test checks which bean each lookup finds.
 */
package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class SpringContextUtilTest {

    /**
     * Arguments alternate bean id and value, so their count must be even or the loop reads past
     * the end. The result carries the "file:" prefix so that it can be passed on as a resource
     * location.
     */
    private static String beansFile(String... idsAndValues) throws IOException {
        StringBuilder xml = new StringBuilder("<beans xmlns='http://www.springframework.org/schema/beans'"
                + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.springframework.org/schema/beans"
                + " http://www.springframework.org/schema/beans/spring-beans.xsd'>");
        for (int i = 0; i < idsAndValues.length; i += 2) {
            xml.append("<bean id='").append(idsAndValues[i]).append("' class='java.lang.String'><constructor-arg value='")
                    .append(idsAndValues[i + 1]).append("'/></bean>");
        }
        File file = File.createTempFile("beans", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(xml.append("</beans>").toString());
        writer.close();
        return "file:" + file.getPath();
    }

    @Test
    public void oneInstancePerKey() {
        // The no-argument form uses DEFAULT_CONTEXT_KEY, and each key keeps its own instance.
        assertSame(SpringContextUtil.getInstance(), SpringContextUtil.getInstance(ISpringContextConstants.DEFAULT_CONTEXT_KEY));
        assertSame(SpringContextUtil.getInstance("radar"), SpringContextUtil.getInstance("radar"));
        assertNotSame(SpringContextUtil.getInstance(), SpringContextUtil.getInstance("radar"));
    }

    @Test
    public void layersReachEveryEarlierContext() throws IOException {
        // A key of its own keeps these layers apart from the other tests' instances.
        SpringContextUtil util = SpringContextUtil.getInstance("layers");
        util.addFileSystemXmlApplicationContext(beansFile("first", "one", "shared", "from first"));
        util.addClassPathXmlApplicationContext("applicationContext.xml");
        util.addFileSystemXmlApplicationContext(beansFile("second", "two", "shared", "from second"));

        // Beans from the first file, from the class-path context and from the last file can all be
        // reached through the combined factory.
        assertEquals("one", util.getBeanFactory().getBean("first"));
        assertEquals("hello from the class path", util.getApplicationContext().getBean("greeting"));
        // Under a shared name, the layer added last wins.
        assertEquals("from second", util.getBeanFactory().getBean("shared"));
        // getBeanNames lists each name once, even though "shared" is defined in two layers.
        assertEquals(new HashSet<String>(Arrays.asList("first", "second", "shared", "greeting")),
                new HashSet<String>(util.getBeanNames(String.class)));

        Map<Object, Object> expected = new HashMap<Object, Object>();
        expected.put("first", "one");
        expected.put("second", "two");
        expected.put("greeting", "hello from the class path");
        // The newest layer's bean hides the first layer's under a shared name, as getBean does.
        expected.put("shared", "from second");
        assertEquals(expected, util.getBeansOfType(String.class, false, false));
        // No Integer beans are defined, so the list is empty rather than null.
        assertEquals(0, util.getBeanNames(Integer.class).size());
    }
}
