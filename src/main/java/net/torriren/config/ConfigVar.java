/*
 * Plain field holder that Gson maps to and from the settings JSON.
 */
package net.torriren.config;

// コンフィグ設定を適応させるためのクラス
// JSONから適応させるため、どっちの変数名も同じにする
// JSONファイルにスペルミスがあるとバグるので、ちゃんと書いて
public class ConfigVar {
    public String webhook = "";
    public String commandPrefix = "$";
}
