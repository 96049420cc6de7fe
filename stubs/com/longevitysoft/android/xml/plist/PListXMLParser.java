// Stand-in for the Android PList library, which no registry serves: parses with dd-plist and
// converts its arrays, dicts and strings (other values as their text) into the domain objects.
package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PListXMLParser {

    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    public void parse(InputStream in) throws IOException {
        NSObject root;
        try {
            root = PropertyListParser.parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Could not parse plist", e);
        }
        handler.setPlist(new PList(convert(root)));
    }

    private static PListObject convert(NSObject object) {
        if (object instanceof NSArray) {
            List<PListObject> items = new ArrayList<>();
            for (NSObject item : ((NSArray) object).getArray()) {
                items.add(convert(item));
            }
            return new Array(items);
        }
        if (object instanceof NSDictionary) {
            Map<String, PListObject> map = new LinkedHashMap<>();
            for (Map.Entry<String, NSObject> entry : ((NSDictionary) object).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue()));
            }
            return new Dict(map);
        }
        // Every value that is neither array nor dict becomes a String of its text in this stub,
        // while the Android PList library gives integers, reals, booleans, dates and data their
        // own types.
        return new com.longevitysoft.android.xml.plist.domain.String(object.toString());
    }
}
