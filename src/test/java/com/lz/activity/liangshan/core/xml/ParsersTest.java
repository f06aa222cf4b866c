/*
 * Feeds each XML parser a small UTF-8 document built in code and checks the raw Map it returns,
 * under the keys the app's screens read. The parsers are singletons reached through getInstance,
 * and the untyped maps are cast to typed lists. news() builds one news element, so the news-list
 * tests vary only the id and the isTop and isAds flags. Robolectric runs with a plain Application,
 * so the app's own application class is not started.
 */
package com.lz.activity.liangshan.core.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.app.service.District;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.VideoItem;
import com.renbevel.library.core.xml.StringListParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The XML parsers the news, video and update jobs rest on, fed small samples. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParsersTest {

    static InputStream xml(String s) {
        // The Chinese names compared below match only if the parser decodes these bytes as UTF-8,
        // the XML default when no encoding is declared.
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    static String news(String id, boolean top, boolean ads) {
        // The id is reused as title suffix, sequence number and thumbnail name: news("1", ...)
        // gives title 标题1 and thumbnail pic/1.png.
        return "<news><id>" + id + "</id><title>标题" + id + "</title><channelId>7</channelId>"
                + "<isTop>" + top + "</isTop><isAds>" + ads + "</isAds><sequence_no>" + id + "</sequence_no>"
                + "<thumbnailAddress>pic/" + id + ".png</thumbnailAddress></news>";
    }

    @Test
    public void newsListSplitsAdsFromNewsAndKeepsTopAdsInBoth() throws Exception {
        // Item 1 is plain, item 2 an ad and item 3 a top ad. The asserts show list holds items 1
        // and 3, while top holds two entries, the second being the very same item-3 object.
        Map rs = NewsListParser.getInstance().parse(xml("<root><newsSet>" + news("1", false, false)
                + news("2", false, true) + news("3", true, true) + "</newsSet></root>"));
        List<NewsChannelNews> list = (List<NewsChannelNews>) rs.get("newChannelNewsSet");
        List<NewsChannelNews> top = (List<NewsChannelNews>) rs.get("newChannelNewsSet_Top");
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).id);
        assertEquals("标题1", list.get(0).title);
        assertEquals("pic/1.png", list.get(0).thumbnailAddress);
        assertEquals(2, top.size());
        assertSame(top.get(1), list.get(1));
        assertTrue(list.get(1).isTop);
    }

    @Test
    public void emptyNewsSetLeavesBothKeysOut() throws Exception {
        // An empty newsSet leaves both keys out rather than mapping them to empty lists, and a
        // null stream gives an empty map, so callers must cope with a missing key.
        Map rs = NewsListParser.getInstance().parse(xml("<root><newsSet></newsSet></root>"));
        assertFalse(rs.containsKey("newChannelNewsSet"));
        assertFalse(rs.containsKey("newChannelNewsSet_Top"));
        assertTrue(NewsListParser.getInstance().parse(null).isEmpty());
    }

    @Test
    public void channelTitlesCarryTheIdTheChannelScreensRead() throws Exception {
        // The element's id goes into channelId and thumbnail into address; the names differ
        // between XML and bean.
        Map rs = NewsChannelParser.getInstance().parse(xml("<root><newsChannels><newsChannel><id>12</id>"
                + "<name>凉山要闻</name><thumbnail>pic/12.png</thumbnail><type>1</type></newsChannel></newsChannels></root>"));
        List<NewsChannelTitle> titles = (List<NewsChannelTitle>) rs.get("newChanneltitles");
        assertEquals(1, titles.size());
        assertEquals("12", titles.get(0).channelId);
        assertEquals("凉山要闻", titles.get(0).name);
        assertEquals("pic/12.png", titles.get(0).address);
        // writeTime is not in the XML; the parser stamps it, so only its sign is checked.
        assertTrue(titles.get(0).writeTime > 0);
    }

    @Test
    public void videoListDecodesEntitiesLeftInThumbnails() throws Exception {
        // &amp;amp; in XML text parses to the literal &amp;, and the parser must decode that
        // leftover entity to a plain &.
        Map rs = VideoListParser.getInstance().parse(xml("<root><videos><video><id>9</id><title>视频</title>"
                + "<createTime>2026-12-01</createTime><thumbnail>pic?a=1&amp;amp;b=2</thumbnail></video></videos></root>"));
        List<VideoItem> videos = (List<VideoItem>) rs.get("videos");
        assertEquals(1, videos.size());
        assertEquals("9", videos.get(0).getId());
        assertEquals("pic?a=1&b=2", videos.get(0).getThumbnail());
    }

    @Test
    public void releaseNotesAreTheItemTextsInOrder() throws Exception {
        // parseItems puts the item texts, in document order, under the key messages.
        Map rs = StringListParser.getInstance().parseItems(xml("<notes><item>一</item><item>二</item></notes>"));
        assertEquals(Arrays.asList("一", "二"), rs.get("messages"));
    }

    @Test
    public void aPlateWithRegionsKeepsItsOwnIdAndPath() throws Exception {
        // Plate and region both have id and path children; the region's r1 and r/r1.htm come
        // later, yet the plate must keep 1021 and p/01.htm.
        Map rs = PlateListParser.getInstance().parseCategories(xml("<contact><plates><plate><id>1021</id>"
                + "<name>01</name><path>p/01.htm</path><regions><region><id>r1</id><left>1</left><top>2</top>"
                + "<width>3</width><height>4</height><path>r/r1.htm</path></region></regions></plate></plates></contact>"));
        Plate plate = (Plate) ((List) rs.get("listPlates")).get(0);
        assertEquals(1021, plate.getId());
        assertEquals("p/01.htm", plate.getPath());
        assertEquals(1, plate.getRegions().size());
    }

    @Test
    public void anAreaNamedAfterItsCirclesKeepsThem() throws Exception {
        // The business_circle, with its own id and name, comes before the area's id and name; the
        // area must still get 1 and 西昌, with the circle's name kept in businessCircles.
        Map rs = ServiceParser.getInstance().parse(xml("<service><area><business_circle><id>11</id><name>商圈</name>"
                + "</business_circle><id>1</id><name>西昌</name></area></service>"));
        District area = ((List<District>) rs.get("areas")).get(0);
        assertEquals(1, area.id);
        assertEquals("西昌", area.name);
        assertEquals(1, area.businessCircles.size());
        assertEquals("商圈", area.businessCircles.get(0).name);
    }
}
