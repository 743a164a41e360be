-- Base de datos del recetario: esquema y contenido inicial
CREATE TABLE RecipeBook (idRecipeBook INTEGER PRIMARY KEY, title TEXT, author TEXT, recipesContained INTEGER, price REAL, description TEXT, isBought INTEGER, bigImage TEXT, mediumImage TEXT, thumbnail TEXT, smallThumbnail TEXT, sku TEXT);
CREATE TABLE Recipe (idRecipe INTEGER PRIMARY KEY, idRecipeBook INTEGER, title TEXT, isSubrecipe INTEGER, idParentRecipe INTEGER, origen TEXT, description TEXT, calories INTEGER, cost INTEGER, complexity INTEGER, cookingTime INTEGER, warnings TEXT, serves INTEGER, procedure TEXT, specificMaterial TEXT, tips TEXT, timer1 INTEGER, timer1Name TEXT, timer2 INTEGER, timer2Name TEXT, timer3 INTEGER, timer3Name TEXT, notes TEXT, video TEXT, detailImageIphone TEXT, thumbImageIphone TEXT, detailImageIpad TEXT, thumbImageIpad TEXT, keywords TEXT, sortOrder INTEGER);
CREATE TABLE Ingredient (idIngredient INTEGER PRIMARY KEY, singular TEXT, plural TEXT);
CREATE TABLE Measure (idMeasure INTEGER PRIMARY KEY, singular TEXT, plural TEXT);
CREATE TABLE RecipeHasIngredient (idRecipeHasIngredient INTEGER PRIMARY KEY, idRecipe INTEGER, idIngredient INTEGER, idMeasure INTEGER, preparationSingular TEXT, preparationPlural TEXT, "order" INTEGER);
CREATE TABLE Serve (idServe INTEGER PRIMARY KEY, idRecipeHasIngredient INTEGER, serves INTEGER, quantity TEXT);
CREATE INDEX Serve_idRecipeHasIngredient ON Serve (idRecipeHasIngredient, serves);
CREATE TABLE ShoppingList (idShoppingList INTEGER PRIMARY KEY, quantity INTEGER, idRecipeHasIngredient INTEGER, idServe INTEGER, idParentRecipe INTEGER);
CREATE TABLE Favorites (idFavorites INTEGER PRIMARY KEY, idRecipe INTEGER);
CREATE TABLE RelatedRecipe (idRecipe INTEGER, idRRecipe INTEGER);

INSERT INTO RecipeBook VALUES (1, 'Cocina de todos los días', 'Marta Olvera', 4, 49.0, 'Platos caseros para cada día de la semana.
Ingredientes sencillos y pasos claros.', 0, 'recetario_1_big.jpg', '', 'recetario_1_thumb.png', '', 'recetario_1');
INSERT INTO RecipeBook VALUES (2, 'Sopas y caldos', 'Julián Treviño', 3, 39.0, 'Sopas, cremas y caldos para reconfortar.
De la olla a la mesa en poco tiempo.', 0, 'recetario_2_big.jpg', '', 'recetario_2_thumb.png', '', 'recetario_2');
INSERT INTO RecipeBook VALUES (3, 'Postres de la abuela', 'Elena Márquez', 3, 59.0, 'Dulces tradicionales de la cocina familiar.
Recetas para compartir en la sobremesa.', 0, 'recetario_3_big.jpg', '', 'recetario_3_thumb.png', '', 'recetario_3');
INSERT INTO Ingredient VALUES (1, 'pollo', 'pollos');
INSERT INTO Ingredient VALUES (2, 'cebolla', 'cebollas');
INSERT INTO Ingredient VALUES (3, 'ajo', 'ajos');
INSERT INTO Ingredient VALUES (4, 'tomate verde', 'tomates verdes');
INSERT INTO Ingredient VALUES (5, 'chile serrano', 'chiles serranos');
INSERT INTO Ingredient VALUES (6, 'cilantro', 'cilantro');
INSERT INTO Ingredient VALUES (7, 'arroz', 'arroz');
INSERT INTO Ingredient VALUES (8, 'jitomate', 'jitomates');
INSERT INTO Ingredient VALUES (9, 'caldo de pollo', 'caldo de pollo');
INSERT INTO Ingredient VALUES (10, 'papa', 'papas');
INSERT INTO Ingredient VALUES (11, 'huevo', 'huevos');
INSERT INTO Ingredient VALUES (12, 'aceite', 'aceite');
INSERT INTO Ingredient VALUES (13, 'nopal', 'nopales');
INSERT INTO Ingredient VALUES (14, 'queso fresco', 'queso fresco');
INSERT INTO Ingredient VALUES (15, 'tortilla', 'tortillas');
INSERT INTO Ingredient VALUES (16, 'agua', 'agua');
INSERT INTO Ingredient VALUES (17, 'zanahoria', 'zanahorias');
INSERT INTO Ingredient VALUES (18, 'calabaza', 'calabaza');
INSERT INTO Ingredient VALUES (19, 'crema', 'crema');
INSERT INTO Ingredient VALUES (20, 'leche', 'leche');
INSERT INTO Ingredient VALUES (21, 'azúcar', 'azúcar');
INSERT INTO Ingredient VALUES (22, 'vainilla', 'vainilla');
INSERT INTO Ingredient VALUES (23, 'canela', 'canela');
INSERT INTO Ingredient VALUES (24, 'elote', 'elote');
INSERT INTO Ingredient VALUES (25, 'mantequilla', 'mantequilla');
INSERT INTO Ingredient VALUES (26, 'sal', 'sal');
INSERT INTO Measure VALUES (1, '', '');
INSERT INTO Measure VALUES (2, 'g', 'g');
INSERT INTO Measure VALUES (3, 'ml', 'ml');
INSERT INTO Measure VALUES (4, 'taza', 'tazas');
INSERT INTO Measure VALUES (5, 'cucharada', 'cucharadas');
INSERT INTO Measure VALUES (6, 'cucharadita', 'cucharaditas');
INSERT INTO Measure VALUES (7, 'pieza', 'piezas');
INSERT INTO Measure VALUES (8, 'diente', 'dientes');
INSERT INTO Measure VALUES (9, 'pizca', 'pizcas');
INSERT INTO Measure VALUES (10, 'raja', 'rajas');
INSERT INTO Recipe VALUES (1, 1, 'Pollo en salsa verde', 0, 0, 'México', 'Piezas de pollo cocidas en salsa de tomate verde.
Un clásico de la comida casera.', 420, 2, 3, 2700, 'Picante', 4, 'Dora el pollo en el aceite.
Agrega la cebolla y la salsa verde.
Deja hervir a fuego bajo hasta que el pollo esté cocido.', 'Licuadora', '', 120, 'Dorar el pollo', 300, 'Hervir la salsa', 0, '', 'Sírvelo con arroz rojo.', 'Cómo picar cebolla.mp4', '', '', 'receta_1_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (2, 1, 'Arroz rojo', 0, 0, 'México', 'Arroz frito y cocido en caldo de jitomate.
Acompaña cualquier guisado.', 250, 1, 2, 1800, '', 4, 'Fríe el arroz en el aceite hasta dorar.
Licúa el jitomate con el ajo y agrégalo.
Añade el caldo y cuece tapado.', '', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_2_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (3, 1, 'Tortilla de papa', 0, 0, 'España', 'Tortilla gruesa de papa y huevo.
Se come caliente o fría.', 380, 2, 3, 2700, 'Contiene huevo', 4, 'Fríe la papa en el aceite a fuego bajo.
Bate los huevos y mézclalos con la papa.
Cuaja por ambos lados.', 'Sartén antiadherente', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_3_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (4, 1, 'Ensalada de nopales', 0, 0, 'México', 'Ensalada fresca de nopales cocidos.
Ligera y rápida.', 150, 1, 1, 1200, 'Vegetariano', 2, 'Cuece los nopales y enjuágalos.
Mezcla con el jitomate, la cebolla y el cilantro.
Cubre con el queso.', '', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_4_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (5, 2, 'Sopa de tortilla', 0, 0, 'México', 'Caldo de jitomate con tiras de tortilla.
Se sirve con queso.', 320, 2, 2, 2700, 'Picante', 4, 'Fríe las tiras de tortilla.
Cuece el jitomate en el caldo.
Sirve el caldo sobre las tiras y el queso.', '', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_5_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (6, 2, 'Caldo de pollo', 0, 0, 'México', 'Caldo de pollo con verduras.
Ideal para días fríos.', 280, 3, 2, 5400, '', 4, 'Pon el pollo en el agua con la cebolla.
Agrega la zanahoria y la sal.
Cuece a fuego bajo.', '', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_6_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (7, 2, 'Crema de calabaza', 0, 0, 'Francia', 'Crema suave de calabaza.
Con un toque de mantequilla.', 210, 3, 2, 1800, 'Contiene lácteos', 4, 'Cuece la calabaza en el caldo.
Licúa y regresa a la olla.
Agrega la crema y la mantequilla.', 'Licuadora', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_7_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (8, 3, 'Flan de vainilla', 0, 0, 'España', 'Flan cremoso de vainilla.
Con caramelo casero.', 330, 4, 4, 3600, 'Contiene huevo', 4, 'Haz un caramelo con parte del azúcar.
Mezcla la leche, los huevos, el resto del azúcar y la vainilla.
Hornea a baño María.', 'Flanera', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_8_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (9, 3, 'Arroz con leche', 0, 0, 'España ', 'Arroz cocido en leche con canela.
Se sirve frío o tibio.', 290, 1, 2, 2700, 'Contiene lácteos', 4, 'Cuece el arroz en agua.
Agrega la leche y la canela.
Endulza con el azúcar y cuece hasta espesar.', '', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_9_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (10, 3, 'Pastel de elote', 0, 0, 'México', 'Pastel húmedo de elote.
Perfecto con café.', 410, 5, 5, 3600, 'Contiene huevo', 6, 'Licúa el elote con los huevos y el azúcar.
Agrega la mantequilla derretida.
Hornea hasta dorar.', 'Molde para pastel', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_10_big.jpg', '', '', 0);
INSERT INTO Recipe VALUES (11, 1, 'Salsa verde', 1, 1, 'México', 'Salsa de tomate verde para el pollo.', 60, 1, 1, 1200, 'Picante', 4, 'Hierve los tomates y el chile.
Licúa con el ajo y el cilantro.', '', '', 0, '', 0, '', 0, '', '', '', '', '', 'receta_11_big.jpg', '', '', 0);
INSERT INTO RecipeHasIngredient VALUES (1, 1, 1, 7, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (1, 1, '1'), (1, 2, '2'), (1, 3, '3'), (1, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (2, 1, 2, 1, 'picada', 'picadas', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (2, 1, '0.5'), (2, 2, '1'), (2, 3, '1.5'), (2, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (3, 1, 12, 5, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (3, 1, '1/2'), (3, 2, '1'), (3, 3, '1 1/2'), (3, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (4, 1, 9, 3, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (4, 1, '125'), (4, 2, '250'), (4, 3, '375'), (4, 4, '500');
INSERT INTO RecipeHasIngredient VALUES (5, 2, 7, 4, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (5, 1, '1/4'), (5, 2, '1/2'), (5, 3, '3/4'), (5, 4, '1');
INSERT INTO RecipeHasIngredient VALUES (6, 2, 8, 1, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (6, 1, '0.5'), (6, 2, '1'), (6, 3, '1.5'), (6, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (7, 2, 3, 8, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (7, 1, '1/2'), (7, 2, '1'), (7, 3, '1 1/2'), (7, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (8, 2, 9, 3, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (8, 1, '125'), (8, 2, '250'), (8, 3, '375'), (8, 4, '500');
INSERT INTO RecipeHasIngredient VALUES (9, 2, 12, 5, '', '', 5);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (9, 1, '1/2'), (9, 2, '1'), (9, 3, '1 1/2'), (9, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (10, 2, 26, 9, '', '', 6);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (10, 1, '1'), (10, 2, '2'), (10, 3, '3'), (10, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (11, 3, 10, 1, 'en rodajas', 'en rodajas', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (11, 1, '1'), (11, 2, '2'), (11, 3, '3'), (11, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (12, 3, 11, 1, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (12, 1, '1.5'), (12, 2, '3'), (12, 3, '4.5'), (12, 4, '6');
INSERT INTO RecipeHasIngredient VALUES (13, 3, 12, 3, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (13, 1, '30'), (13, 2, '60'), (13, 3, '90'), (13, 4, '120');
INSERT INTO RecipeHasIngredient VALUES (14, 3, 26, 9, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (14, 1, '1'), (14, 2, '2'), (14, 3, '3'), (14, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (15, 4, 13, 1, 'picado', 'picados', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (15, 1, '1'), (15, 2, '2');
INSERT INTO RecipeHasIngredient VALUES (16, 4, 8, 1, 'picado', 'picados', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (16, 1, '1/2'), (16, 2, '1');
INSERT INTO RecipeHasIngredient VALUES (17, 4, 2, 1, 'picada', 'picadas', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (17, 1, '1/4'), (17, 2, '1/2');
INSERT INTO RecipeHasIngredient VALUES (18, 4, 14, 2, 'desmoronado', 'desmoronado', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (18, 1, '50'), (18, 2, '100');
INSERT INTO RecipeHasIngredient VALUES (19, 4, 6, 2, '', '', 5);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (19, 1, '5'), (19, 2, '10');
INSERT INTO RecipeHasIngredient VALUES (20, 5, 15, 1, 'en tiras', 'en tiras', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (20, 1, '2'), (20, 2, '4'), (20, 3, '6'), (20, 4, '8');
INSERT INTO RecipeHasIngredient VALUES (21, 5, 8, 1, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (21, 1, '0.5'), (21, 2, '1'), (21, 3, '1.5'), (21, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (22, 5, 9, 3, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (22, 1, '250'), (22, 2, '500'), (22, 3, '750'), (22, 4, '1000');
INSERT INTO RecipeHasIngredient VALUES (23, 5, 14, 2, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (23, 1, '25'), (23, 2, '50'), (23, 3, '75'), (23, 4, '100');
INSERT INTO RecipeHasIngredient VALUES (24, 6, 1, 7, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (24, 1, '1'), (24, 2, '2'), (24, 3, '3'), (24, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (25, 6, 16, 3, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (25, 1, '500'), (25, 2, '1000'), (25, 3, '1500'), (25, 4, '2000');
INSERT INTO RecipeHasIngredient VALUES (26, 6, 17, 1, 'en trozos', 'en trozos', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (26, 1, '0.5'), (26, 2, '1'), (26, 3, '1.5'), (26, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (27, 6, 2, 1, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (27, 1, '1/4'), (27, 2, '1/2'), (27, 3, '3/4'), (27, 4, '1');
INSERT INTO RecipeHasIngredient VALUES (28, 6, 26, 9, '', '', 5);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (28, 1, '1'), (28, 2, '2'), (28, 3, '3'), (28, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (29, 7, 18, 2, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (29, 1, '150'), (29, 2, '300'), (29, 3, '450'), (29, 4, '600');
INSERT INTO RecipeHasIngredient VALUES (30, 7, 9, 3, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (30, 1, '125'), (30, 2, '250'), (30, 3, '375'), (30, 4, '500');
INSERT INTO RecipeHasIngredient VALUES (31, 7, 19, 3, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (31, 1, '50'), (31, 2, '100'), (31, 3, '150'), (31, 4, '200');
INSERT INTO RecipeHasIngredient VALUES (32, 7, 25, 2, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (32, 1, '10'), (32, 2, '20'), (32, 3, '30'), (32, 4, '40');
INSERT INTO RecipeHasIngredient VALUES (33, 7, 26, 9, '', '', 5);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (33, 1, '1'), (33, 2, '2'), (33, 3, '3'), (33, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (34, 8, 11, 1, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (34, 1, '1'), (34, 2, '2'), (34, 3, '3'), (34, 4, '4');
INSERT INTO RecipeHasIngredient VALUES (35, 8, 20, 3, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (35, 1, '125'), (35, 2, '250'), (35, 3, '375'), (35, 4, '500');
INSERT INTO RecipeHasIngredient VALUES (36, 8, 21, 2, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (36, 1, '50'), (36, 2, '100'), (36, 3, '150'), (36, 4, '200');
INSERT INTO RecipeHasIngredient VALUES (37, 8, 22, 6, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (37, 1, '1/4'), (37, 2, '1/2'), (37, 3, '3/4'), (37, 4, '1');
INSERT INTO RecipeHasIngredient VALUES (38, 9, 7, 4, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (38, 1, '1/4'), (38, 2, '1/2'), (38, 3, '3/4'), (38, 4, '1');
INSERT INTO RecipeHasIngredient VALUES (39, 9, 20, 3, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (39, 1, '250'), (39, 2, '500'), (39, 3, '750'), (39, 4, '1000');
INSERT INTO RecipeHasIngredient VALUES (40, 9, 21, 2, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (40, 1, '40'), (40, 2, '80'), (40, 3, '120'), (40, 4, '160');
INSERT INTO RecipeHasIngredient VALUES (41, 9, 23, 10, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (41, 1, '1/4'), (41, 2, '1/2'), (41, 3, '3/4'), (41, 4, '1');
INSERT INTO RecipeHasIngredient VALUES (42, 10, 24, 4, 'desgranado', 'desgranado', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (42, 1, '0.5'), (42, 2, '1'), (42, 3, '1.5'), (42, 4, '2'), (42, 5, '2.5'), (42, 6, '3');
INSERT INTO RecipeHasIngredient VALUES (43, 10, 11, 1, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (43, 1, '1/2'), (43, 2, '1'), (43, 3, '1 1/2'), (43, 4, '2'), (43, 5, '2 1/2'), (43, 6, '3');
INSERT INTO RecipeHasIngredient VALUES (44, 10, 25, 2, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (44, 1, '20'), (44, 2, '40'), (44, 3, '60'), (44, 4, '80'), (44, 5, '100'), (44, 6, '120');
INSERT INTO RecipeHasIngredient VALUES (45, 10, 21, 2, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (45, 1, '30'), (45, 2, '60'), (45, 3, '90'), (45, 4, '120'), (45, 5, '150'), (45, 6, '180');
INSERT INTO RecipeHasIngredient VALUES (46, 11, 4, 2, '', '', 1);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (46, 1, '100'), (46, 2, '200'), (46, 3, '300'), (46, 4, '400');
INSERT INTO RecipeHasIngredient VALUES (47, 11, 5, 1, '', '', 2);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (47, 1, '1/2'), (47, 2, '1'), (47, 3, '1 1/2'), (47, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (48, 11, 3, 8, '', '', 3);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (48, 1, '0.5'), (48, 2, '1'), (48, 3, '1.5'), (48, 4, '2');
INSERT INTO RecipeHasIngredient VALUES (49, 11, 6, 2, '', '', 4);
INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (49, 1, '5'), (49, 2, '10'), (49, 3, '15'), (49, 4, '20');
INSERT INTO RelatedRecipe VALUES (1, 2);
INSERT INTO RelatedRecipe VALUES (1, 5);
INSERT INTO RelatedRecipe VALUES (1, 8);
