// Stand-in for the host platform's multi-language text: holds the Chinese (zh_CN) text only.
package kd.bos.dataentity.entity;

public class LocaleString {

    private final String zhCN;

    public LocaleString(String zhCN) {
        this.zhCN = zhCN;
    }

    public String getLocaleValue_zh_CN() {
        return zhCN;
    }

    @Override
    public String toString() {
        return zhCN;
    }
}
