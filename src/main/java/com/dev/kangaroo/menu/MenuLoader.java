/*
 * Reads XML menu resources into one MenuRepository. The name of each file's parent directory
 * becomes its reference model, and each Menus/Menu element becomes a top-level MenuComponent.
 * Nested Item elements become its children, recursively. Element attributes are copied onto
 * components as same-named properties, and positions are numbered from 1 at each level. Any
 * failure aborts the whole load with a MenuLoadException.
 */
package com.dev.kangaroo.menu;

import com.dev.kangaroo.util.PropertyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.core.io.Resource;
import org.xml.sax.SAXException;

public class MenuLoader {
    private final Resource[] resources;

    public MenuLoader(Resource[] resources) {
        this.resources = resources;
    }


    public MenuRepository load() {
        // One reader parses every resource, so the entity settings below apply to each file.
        SAXReader reader = new SAXReader();
        // do not resolve external entities in menu files
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            throw new MenuLoadException(e);
        }
        MenuRepository menuRepository = new MenuRepository();
        for (Resource resource : resources) {
            try {
                // the name of the parent directory is the reference model
                String refModel = resource.getFile().getParentFile().getName();
                // An empty name, as for a file directly under the file system root, is rejected.
                if(null == refModel || "".equals(refModel))
                {
                    throw new Exception(new StringBuilder().append("resource[")
                                        .append(resource.getFile().getName())
                                        .append("] should be placed into some refModel,such as 'origen'").toString()
                    );
                }
                InputStream in = resource.getInputStream();
                // The stream is closed even when parsing fails.
                try {
                    Document document = reader.read(in);

                    parse(menuRepository, document,refModel);
                } finally {
                    in.close();
                }
            }
            catch(DocumentException e) {
                throw new MenuLoadException(e);
            } catch (IOException e) {
                throw new MenuLoadException(e);
            } catch (Exception e) {
                // Any failure escapes the loop, so the partly filled repository is discarded and
                // the remaining resources are not read.
                throw new MenuLoadException(e);
            }
        }
        return menuRepository;
    }

    private void parse(MenuRepository menuRepository,Document document,String refModel) {
        // Matches Menu elements directly under any Menus element in document order. The counter
        // gives them indexes 1, 2, 3 and restarts for each file.
        List selectNodes = document.selectNodes("//Menus/Menu");
        int i=0;
        for (Object selectNode : selectNodes) {
            i++;
            menuRepository.addMenu(refModel,parseMenu((Element) selectNode,i));
        }
    }

    private MenuComponent parseMenu(Element element,int i) {
        MenuComponent menu = new MenuComponent();
        Iterator iterator = element.attributeIterator();
        while (iterator.hasNext()) {
            Attribute attribute = (Attribute) iterator.next();
            // Attribute names are used unchanged as property names on the component.
            PropertyUtils.setProperty(menu, attribute.getQName().getName(), attribute.getValue());
            // The index is set inside the attribute loop, so an element with no attributes is
            // never given its position.
            menu.setIndex(i);
        }
        int j=0;
        Iterator children = element.elementIterator("Item");
        while (children.hasNext()) {
            j++;
            // Children are numbered 1, 2, ... under each parent. addMenuComponent links each one
            // to this menu and names unnamed ones after the parent.
            menu.addMenuComponent(parseMenu((Element) children.next(),j));
        }
        return menu;
    }
}
