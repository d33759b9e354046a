/*
 * The in-memory state of the shop server stand-in (see ShopServer): a plain stand-in written for
 * this project's tests and start command. It starts from the seed file shop-seed.json on the class
 * path; everything the server changes afterwards lives only in these objects.
 */
package com.eltavex.haoxiangjia.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ShopData {

    static class Entity {
        String id;
    }

    static final class User extends Entity {
        String mobile;
        String password;
        String nickname;
        String gender;
        String avatar;
        int integral;
        String storeId;
        boolean vip;
        String role;
        String vipExpire;
        BigDecimal money;
        BigDecimal bonus;
        /** The store the cart works on: the last store id the app sent for this user. */
        String currentStoreId;
    }

    static final class Store extends Entity {
        String name;
        String city;
        String district;
        String detail;
        double longitude;
        double latitude;
    }

    static final class Category extends Entity {
        String parentId;
        String name;
        String thumbnail;
    }

    static final class Tag extends Entity {
        String name;
    }

    static final class Img {
        String url;
        int width;
        int height;
    }

    static final class Goods extends Entity {
        String name;
        String description;
        String price;
        String marketPrice;
        String weight;
        String weightUnit;
        String categoryId;
        List<String> tags;
        /** Goods with the same specGroup are the specifications of one another. */
        String specGroup;
        int stock;
        int parentStock;
        boolean isSale;
        boolean deleted;
        List<String> thumbnail;
        List<Img> detail;
        List<Img> specification;
        List<Img> other;
    }

    static final class Video extends Entity {
        String goodsId;
        String video;
        String thumbnail;
        BigDecimal bonus;
    }

    static final class Message extends Entity {
        String userId;
        String fromUserId;
        String content;
        boolean isReaded;
        String createdAt;
    }

    static final class CartLine extends Entity {
        String userId;
        String storeId;
        String goodsId;
        int number;
        boolean checked;
    }

    static final class OrderLine {
        String goodsId;
        BigDecimal price;
        int number;
    }

    static final class Order extends Entity {
        String number;
        String userId;
        String storeId;
        int type;
        int status;
        int payment;
        BigDecimal total;
        String createdAt;
        List<OrderLine> lines = new ArrayList<>();
    }

    static final class Favorite extends Entity {
        String userId;
        String goodsId;
        String videoId;
        String createdAt;
    }

    static final class Comment extends Entity {
        String parentId;
        String userId;
        String videoId;
        String goodsId;
        String content;
        String createdAt;
    }

    static final class Feedback extends Entity {
        String userId;
        String content;
        String createdAt;
    }

    static final class Like {
        String userId;
        String videoId;
    }

    static final class BonusRecord {
        String userId;
        String videoId;
        String day;
        BigDecimal amount;
    }

    List<User> users;
    List<Store> stores;
    List<Category> categories;
    List<Tag> tags;
    List<Goods> goods;
    List<Video> videos;
    List<Message> messages;
    List<CartLine> cartLines = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Favorite> favorites = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Feedback> feedbacks = new ArrayList<>();
    List<BonusRecord> bonusRecords = new ArrayList<>();
    List<Like> likes = new ArrayList<>();

    static ShopData load() throws IOException {
        InputStream in = ShopData.class.getResourceAsStream("/shop-seed.json");
        if (in == null) {
            throw new IOException("shop-seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ShopData.class);
        }
    }

    /** The next free numeric id of a list: one more than the largest id in it. */
    static String newId(List<? extends Entity> list) {
        long max = 0;
        for (Entity e : list) {
            max = Math.max(max, Long.parseLong(e.id));
        }
        return String.valueOf(max + 1);
    }

    static <T extends Entity> T find(List<T> list, String id) {
        for (T e : list) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }
}
