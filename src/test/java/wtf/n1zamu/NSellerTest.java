/*
 * Runs the plugin on StubServer and checks what a player sees: each test starts a fresh server
 * with or without Vault and PlaceholderAPI, joins Steve, mostly opens the buyer menu, then drives
 * clicks, ticks and commands. start, directly or through open, must run first, since the other
 * helpers use its fields, and item and price read the open menu. Tests read and sometimes change
 * the static state of RandomItem, PriceMap and SellMap directly.
 */
package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubserver.StubServer;
import wtf.n1zamu.command.SellerCommand;
import wtf.n1zamu.util.PriceGenerator;
import wtf.n1zamu.util.PriceMap;
import wtf.n1zamu.util.RandomItem;
import wtf.n1zamu.util.SellMap;

/** Runs the plugin in the stand-in server as it loads it from plugin.yml. */
class NSellerTest {
    /**
     * JUnit gives each test a new directory; the server is rooted there, and
     * priceIsMinWhenMaxIsNotAboveIt writes plugins/NSeller/config.yml into it before start.
     */
    @TempDir
    Path folder;
    StubServer server;
    Player steve;
    Inventory inventory;

    /**
     * Enables the plugin through the test class loader with the two hooks as given, joins Steve,
     * then runs one tick, so a tick has passed before any test acts.
     */
    private void start(boolean vault, boolean placeholderApi) throws Exception {
        server = new StubServer(folder.toFile(), vault, placeholderApi);
        server.enable(getClass().getClassLoader());
        steve = server.join("Steve");
        inventory = steve.getInventory();
        server.tick(1);
    }

    /** Starts with Vault and PlaceholderAPI and opens the menu. */
    private void open() throws Exception {
        start(true, true);
        server.dispatch(steve, "buyer");
    }

    private Material item(int slot) {
        return steve.getOpenInventory().getTopInventory().getItem(slot).getType();
    }

    /**
     * Menu slots below 37 hold default items and slots from 37 up hold special ones, so the price
     * is read from the matching PriceMap group.
     */
    private int price(int slot) {
        Material material = item(slot);
        return PriceMap.getPrice(slot < 37 ? "default" : "special", material.name());
    }

    private void give(int slot, Material material, int amount) {
        inventory.setItem(slot, new ItemStack(material, amount));
    }

    /**
     * Gives the money earned by this one click as a double; every click made through here must be
     * one the plugin cancels.
     */
    private double click(int slot, ClickType type) {
        double before = server.balance(steve);
        assertTrue(server.click(steve, slot, type).isCancelled());
        return server.balance(steve) - before;
    }

    /**
     * The display name gives these five items meta, which keeps them out of every sale below.
     */
    private ItemStack renamed(Material material) {
        ItemStack renamed = new ItemStack(material, 5);
        ItemMeta meta = renamed.getItemMeta();
        meta.setDisplayName("Мой");
        renamed.setItemMeta(meta);
        return renamed;
    }

    /**
     * Counts all 41 slots, armour and off-hand included, so stacks the plugin skips still add to
     * the total.
     */
    private int count(Material material) {
        int amount = 0;
        for (ItemStack stack : inventory.getContents()) {
            amount += stack != null && stack.getType() == material ? stack.getAmount() : 0;
        }
        return amount;
    }

    /**
     * Dropping either hook leaves the command without an executor; without PlaceholderAPI no
     * listener or task is registered either.
     */
    @Test
    void enableSetsUpWithBothHooksAndNothingWithoutEither() throws Exception {
        start(true, true);
        assertTrue(NSeller.getPlugin(NSeller.class).getCommand("buyer").getExecutor() instanceof SellerCommand);
        assertEquals(14, RandomItem.defaultItems.size());
        assertEquals(7, RandomItem.specialItems.size());
        for (int i = 0; i < 14; i++) {
            assertInBounds(RandomItem.defaultItems.get(i), RandomItem.defaultPrices.get(i));
        }
        for (int i = 0; i < 7; i++) {
            assertInBounds(RandomItem.specialItems.get(i), RandomItem.specialPrices.get(i));
        }

        start(false, true);
        assertNull(NSeller.getPlugin(NSeller.class).getCommand("buyer").getExecutor());

        start(true, false);
        assertNull(NSeller.getPlugin(NSeller.class).getCommand("buyer").getExecutor());
        assertTrue(Bukkit.getPluginManager().getListeners().isEmpty());
        assertTrue(Bukkit.getScheduler().getPendingTasks().isEmpty());
    }

    /**
     * Prices lie in the half-open range from the name+"min" key to the name+"max" key, so a price
     * equal to max fails.
     */
    private void assertInBounds(ItemStack item, int price) {
        String name = item.getType().name();
        int min = NSeller.getPlugin(NSeller.class).getConfig().getInt(name + "min");
        assertTrue(price >= min && price < NSeller.getPlugin(NSeller.class).getConfig().getInt(name + "max"), name + " " + price);
    }

    @Test
    void refreshSendsTheMessageAndResetsSellsAndPrices() throws Exception {
        open();
        give(0, item(10), 5);
        click(10, ClickType.LEFT);
        // 1800 seconds at 20 ticks each is 36000 ticks, 30 minutes, which brings the refresh.
        server.tick(1800 * 20);
        assertEquals("§6Скупщик обновил предметы и цены!", steve.getMessages().get(steve.getMessages().size() - 1));
        assertTrue(SellMap.itemSells.isEmpty() && PriceMap.itemPrices.isEmpty());
        assertEquals(14, RandomItem.defaultItems.size());
    }

    @Test
    void buyerOpensTheMenuAndGivesTheUsageToTheConsole() throws Exception {
        open();
        assertEquals("§8Скупщик", steve.getOpenInventory().getTitle());
        Inventory menu = steve.getOpenInventory().getTopInventory();
        assertEquals("§6Информация", menu.getItem(4).getItemMeta().getDisplayName());
        assertEquals(Material.NOTE_BLOCK, menu.getItem(31).getType());
        assertEquals(Material.STRUCTURE_VOID, menu.getItem(0).getType());
        // Slot 10 shows default item 0 and slot 19 item 7; the special items end at slot 43 with
        // item 6.
        assertEquals(RandomItem.defaultItems.get(7).getType(), menu.getItem(19).getType());
        assertEquals(RandomItem.specialItems.get(6).getType(), menu.getItem(43).getType());
        assertTrue(menu.getItem(37).getItemMeta().getEnchants().size() == 1 && menu.getItem(10).getItemMeta().getEnchants().isEmpty());

        List<String> got = new ArrayList<>();
        server.dispatch(new CommandSender() {
            public String getName() {
                return "console";
            }

            public void sendMessage(String message) {
                got.add(message);
            }
        }, "buyer");
        assertEquals(List.of("/buyer - команда только для игроков"), got);
    }

    @Test
    void loreShowsThePricesAndSells() throws Exception {
        open();
        int price = RandomItem.defaultPrices.get(0);
        int special = RandomItem.specialPrices.get(0);
        give(0, item(10), 10);
        give(1, item(37), 10);
        // Middle click sells all 10 at slot 10 and left click one special item, so the reopened
        // menu shows 10 and 1 sold.
        click(10, ClickType.MIDDLE);
        click(37, ClickType.LEFT);
        server.dispatch(steve, "buyer");
        Inventory menu = steve.getOpenInventory().getTopInventory();
        assertEquals(List.of("§7Цена: §a" + price, "§7Цена за стак: §a" + price * 64, "§7Продано: §e10 §7на §a" + price * 10),
                menu.getItem(10).getItemMeta().getLore());
        // A special item shows twice its stored price with the stored one in brackets: a price of
        // 5 reads 10 (вместо 5), 640 (вместо 320) and 1 sold for 10.
        assertEquals(List.of("§7Цена: §a" + special * 2 + " §8(вместо " + special + ")",
                "§7Цена за стак: §a" + special * 128 + " §8(вместо " + special * 64 + ")", "§7Продано: §e1 §7на §a" + special * 2),
                menu.getItem(37).getItemMeta().getLore());
    }

    @Test
    void leftClickSellsOne() throws Exception {
        open();
        give(0, item(10), 10);
        assertEquals(price(10), click(10, ClickType.LEFT));
        assertEquals(9, count(item(10)));
        assertEquals("§aВы продали §e1 §aшт. за §e" + price(10), steve.getMessages().get(steve.getMessages().size() - 1));
    }

    @Test
    void rightClickSellsSixtyFourFromOneStack() throws Exception {
        open();
        give(0, item(10), 100);
        assertEquals(64 * price(10), click(10, ClickType.RIGHT));
        assertEquals(36, count(item(10)));
    }

    @Test
    void middleClickSellsAllOfThatKind() throws Exception {
        open();
        give(0, item(10), 30);
        inventory.setItem(1, renamed(item(10)));
        give(5, item(10), 20);
        give(40, item(10), 7);
        // The 30 and 20 in storage are sold, 50 in all; the renamed 5 and the 7 in the off-hand,
        // slot 40, stay, leaving 12.
        assertEquals(50 * price(10), click(10, ClickType.MIDDLE));
        assertEquals(12, count(item(10)));
    }

    @Test
    void noteBlockSellsTheWholeInventory() throws Exception {
        open();
        ItemStack renamed = renamed(Material.NOTE_BLOCK);
        inventory.setItem(0, renamed);
        give(1, item(10), 64);
        give(2, item(10), 64);
        give(3, item(11), 10);
        // Both full stacks and the 10 of the second item sell, 128 and 10; the renamed note block
        // stays the same stack.
        assertEquals(128 * price(10) + 10 * price(11), click(31, ClickType.LEFT));
        assertEquals(0, count(item(10)) + count(item(11)));
        assertEquals(renamed, inventory.getItem(0));
    }

    @Test
    void placeholderShowsTheTimeToTheNextRefresh() throws Exception {
        start(true, true);
        // After the one tick from start a little under 30 minutes remain, so mm:ss shows 29:59;
        // 1200 more ticks, 60 seconds, give 28:59. Without a player the value is empty, and an
        // unknown key stays as written.
        assertEquals("29:59", server.placeholders(steve, "%FameSeller_sellerTime%"));
        server.tick(60 * 20);
        assertEquals("28:59", server.placeholders(steve, "%FameSeller_sellerTime%"));
        assertEquals("", server.placeholders(null, "%FameSeller_sellerTime%"));
        assertEquals("%FameSeller_other%", server.placeholders(steve, "%FameSeller_other%"));
    }

    @Test
    void priceIsMinWhenMaxIsNotAboveIt() throws Exception {
        Path config = Files.createDirectories(folder.resolve("plugins/NSeller")).resolve("config.yml");
        // With DIRTmin and DIRTmax both 7, the price is 7.
        Files.writeString(config, "DIRTmin: 7\nDIRTmax: 7\n");
        start(true, true);
        assertEquals(7, new PriceGenerator().getPrice(new ItemStack(Material.DIRT)));
    }

    @Test
    void onlyPlainStacksOutsideTheOffHandSellAndStackAndAllNeedEnough() throws Exception {
        open();
        inventory.setItem(0, renamed(item(10)));
        give(40, item(10), 5);
        // The only items of this kind are the renamed stack and the 5 in the off-hand, so a left
        // click sells none.
        assertEquals(0, click(10, ClickType.LEFT));
        assertEquals(10, count(item(10)));

        give(1, item(11), 40);
        give(2, item(11), 40);
        // Two stacks of 40 hold no single 64, so a right click sells nothing; a middle click with
        // one item sells nothing either, and 81 remain.
        assertEquals(0, click(11, ClickType.RIGHT));
        give(3, item(12), 1);
        assertEquals(0, click(12, ClickType.MIDDLE));
        assertEquals(81, count(item(11)) + count(item(12)));
    }

    @Test
    void specialItemsStopAtTheCap() throws Exception {
        open();
        String name = item(37).name();
        int price = price(37);
        give(0, item(37), 64);
        // At 4679 sold one left click still sells; the next sells nothing.
        SellMap.addCount("special", name, 4679);
        assertEquals(price, click(37, ClickType.LEFT));
        assertEquals(0, click(37, ClickType.LEFT));

        SellMap.itemSells.clear();
        SellMap.addCount("special", name, 4616);
        give(0, item(37), 64);
        // At 4616 sold, a right click of 64, which would reach 4680, earns nothing.
        assertEquals(0, click(37, ClickType.RIGHT));

        SellMap.addCount("special", name, -16);
        give(1, item(37), 64);
        give(2, item(37), 64);
        give(3, item(37), 8);
        assertEquals(200, count(item(37)));
        // At 4600 sold, a middle click over 200 items sells 80, reaching 4680, and 120 remain.
        assertEquals(80 * price, click(37, ClickType.MIDDLE));
        assertEquals(120, count(item(37)));

        SellMap.addCount("special", name, -30);
        ItemStack renamed = renamed(item(37));
        inventory.setItem(0, renamed);
        // At 4650 sold the note block sells 30; the renamed 5 stay, and 95 remain in all.
        assertEquals(30 * price, click(31, ClickType.LEFT));
        assertEquals(95, count(item(37)));
        assertEquals(renamed, inventory.getItem(0));

        SellMap.itemSells.clear();
        SellMap.addCount("special", name, 4500);
        give(1, item(37), 10);
        give(2, item(37), 10);
        give(3, item(37), 64);
        give(4, item(37), 64);
        give(40, item(37), 10);
        // At 4500 sold, a middle click over 10, 10, 64 and 64 in storage sells 128; the 35 left
        // are the renamed 5, the off-hand 10 and 20 from storage.
        assertEquals(128 * price, click(37, ClickType.MIDDLE));
        assertEquals(35, count(item(37)));
    }

    @Test
    void clicksOutsideTheMenuOrOnItemsItDoesNotBuy() throws Exception {
        open();
        give(0, Material.NOTE_BLOCK, 5);
        // Raw slot 54 is the player's slot 0 with the note blocks: the click is cancelled but
        // sells nothing. An empty menu slot is cancelled, an empty own slot is not.
        assertEquals(0, click(54, ClickType.LEFT));
        assertTrue(server.click(steve, 1, ClickType.LEFT).isCancelled());
        assertFalse(server.click(steve, 55, ClickType.LEFT).isCancelled());

        give(1, item(10), 5);
        // In a 9-slot chest view, raw slot 10 is the player's slot 1; the plugin neither cancels
        // that click nor pays for it.
        steve.openInventory(Bukkit.createInventory(null, 9, "Сундук"));
        assertFalse(server.click(steve, 10, ClickType.LEFT).isCancelled());
        assertEquals(0, server.balance(steve));
    }
}
